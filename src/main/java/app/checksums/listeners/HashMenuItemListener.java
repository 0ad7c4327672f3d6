/*
 * Toolbar menu handler that passes the tapped item to HashFragment.onMenuItemClick; that boolean
 * goes back to the Toolbar, where true marks the item as handled.
 */
package app.checksums.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashMenuItemListener implements Toolbar.OnMenuItemClickListener {

    public final HashFragment fragment;

    public HashMenuItemListener(HashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return fragment.onMenuItemClick(item);
    }
}
