/*
 * Forwards toolbar menu clicks to ScryptFragment.onMenuItemClick, using the fragment captured at
 * construction.
 */
package app.checksums.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

public final class ScryptMenuItemListener implements
        Toolbar.OnMenuItemClickListener {

    public final ScryptFragment fragment;

    public ScryptMenuItemListener(ScryptFragment scryptFragment) {
        this.fragment = scryptFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Toolbar reads the returned boolean to decide whether the click was consumed. A false
        // result lets the click reach other handlers.
        return this.fragment.onMenuItemClick(menuItem);
    }
}
