/*
 * Forwards Toolbar menu-item clicks to RsaFragment.onMenuItemSelected on the fragment supplied at
 * construction.
 */
package app.asymmetric.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.RsaFragment;

public final class RsaMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final RsaFragment fragment;

    public RsaMenuItemListener(RsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The boolean result tells the Toolbar whether the click was consumed.
        return fragment.onMenuItemSelected(item);
    }
}
