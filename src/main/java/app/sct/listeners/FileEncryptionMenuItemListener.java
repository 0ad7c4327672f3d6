/*
 * Toolbar menu listener that returns onMenuItemSelected's result for each item; under the Toolbar
 * contract, true marks the click as handled.
 */
package app.sct.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class FileEncryptionMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final SctFileEncryptionFragment fragment;

    public FileEncryptionMenuItemListener(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return this.fragment.onMenuItemSelected(menuItem);
    }
}
