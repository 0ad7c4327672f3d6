package app.sct.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

public final class EncryptionMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final SctEncryptionFragment fragment;

    public EncryptionMenuItemClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    /**
     * Returns handleMenuItem's result unchanged; true tells the Toolbar the item click was
     * handled, false that it was not.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return SctEncryptionFragment.Companion.handleMenuItem(this.fragment, menuItem);
    }
}
