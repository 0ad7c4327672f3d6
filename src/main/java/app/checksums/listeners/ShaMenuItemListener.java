/*
 * Forwards toolbar menu clicks to ShaFragment.onMenuItemClick, using the fragment captured at
 * construction.
 */
package app.checksums.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaMenuItemListener implements Toolbar
        .OnMenuItemClickListener {

    public final ShaFragment fragment;

    public ShaMenuItemListener(ShaFragment shaFragment) {
        this.fragment = shaFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Toolbar reads the returned boolean to decide whether the click was consumed. A false
        // result lets the click reach other handlers.
        return this.fragment.onMenuItemClick(menuItem);
    }
}
