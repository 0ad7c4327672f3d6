package app.checksums.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.checksums.CRCFragment;

public final class CrcMenuItemListener implements Toolbar
        .OnMenuItemClickListener {

    public final CRCFragment fragment;

    public CrcMenuItemListener(CRCFragment crcFragment) {
        this.fragment = crcFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Toolbar uses the boolean from CRCFragment.onMenuItemSelected to decide whether the click
        // was consumed. False lets other handling proceed.
        return this.fragment.onMenuItemSelected(menuItem);
    }
}
