package app.checksums.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacMenuItemListener implements Toolbar.OnMenuItemClickListener {

    public final HmacFragment fragment;

    public HmacMenuItemListener(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Toolbar uses the boolean from HmacFragment.handleMenuItem to decide whether the
        // click was consumed. False lets other handling proceed.
        return this.fragment.handleMenuItem(menuItem);
    }
}
