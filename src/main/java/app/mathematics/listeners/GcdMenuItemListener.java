/*
 * Routes toolbar menu clicks to the GcdFragment given at construction and returns the fragment's
 * boolean answer unchanged.
 */
package app.mathematics.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.GcdFragment;

public final class GcdMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final GcdFragment fragment;

    public GcdMenuItemListener(GcdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Toolbar reads true as the click being consumed, so the fragment decides whether handling
        // stops here.
        return fragment.onMenuItemSelected(item);
    }
}
