package app.checksums.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HkdfFragment;

public final class HkdfMenuItemListener implements
        Toolbar.OnMenuItemClickListener {

    public final HkdfFragment fragment;

    public HkdfMenuItemListener(HkdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Toolbar uses the boolean from HkdfFragment.onMenuItemSelected to decide whether the click
        // was consumed. False lets other handling proceed.
        return this.fragment.onMenuItemSelected(menuItem);
    }
}
