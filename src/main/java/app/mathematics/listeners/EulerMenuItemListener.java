/*
 * Routes toolbar menu clicks to the EulerFragment given at construction and returns the fragment's
 * boolean answer unchanged.
 */
package app.mathematics.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.EulerFragment;

public final class EulerMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final EulerFragment fragment;

    public EulerMenuItemListener(EulerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Toolbar reads true as the click being consumed, so the fragment alone decides whether
        // handling stops here.
        return fragment.onMenuItemClicked(item);
    }
}
