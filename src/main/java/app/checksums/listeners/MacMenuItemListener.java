package app.checksums.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacMenuItemListener implements Toolbar
        .OnMenuItemClickListener {

    public final MacFragment fragment;

    public MacMenuItemListener(MacFragment macFragment) {
        this.fragment = macFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Toolbar uses the boolean from MacFragment.handleMenuItem to decide whether the click
        // was consumed. False lets other handling proceed.
        return MacFragment.handleMenuItem(this.fragment, menuItem);
    }
}
