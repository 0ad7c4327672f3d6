/*
 * Sends each Toolbar menu item click to handleMenuItem on the fragment held since construction.
 */
package app.sct.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

public final class KeyExchangeRecipientMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final SctKeyExchangeRecipientFragment fragment;

    public KeyExchangeRecipientMenuItemClickListener(SctKeyExchangeRecipientFragment sctKeyExchangeRecipientFragment) {
        this.fragment = sctKeyExchangeRecipientFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The boolean is returned unchanged, and true marks the item click as handled for the
        // Toolbar.
        return this.fragment.handleMenuItem(menuItem);
    }
}
