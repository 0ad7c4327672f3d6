/*
 * Routes toolbar menu clicks to the FindDivisorFragment given at construction and returns the
 * fragment's boolean answer unchanged.
 */
package app.mathematics.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.FindDivisorFragment;

public final class FindDivisorMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final FindDivisorFragment fragment;

    public FindDivisorMenuItemListener(FindDivisorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Toolbar reads a true result as the click being consumed, so returning false lets other
        // handling continue.
        return fragment.onMenuItemSelected(item);
    }
}
