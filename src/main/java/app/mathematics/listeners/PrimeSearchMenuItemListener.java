/*
 * Routes toolbar menu clicks to the PrimeSearchFragment given at construction and returns the
 * fragment's boolean answer unchanged.
 */
package app.mathematics.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimeSearchFragment;

public final class PrimeSearchMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final PrimeSearchFragment fragment;

    public PrimeSearchMenuItemListener(PrimeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Toolbar reads a true result as the click being consumed, so returning false lets other
        // handling continue.
        return fragment.handleMenuItem(item);
    }
}
