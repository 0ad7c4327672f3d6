/*
 * Toolbar menu listener that delegates to handleMenuItem and returns its boolean unchanged. That
 * value tells the Toolbar whether the item click was handled, so it must come from the fragment's
 * own decision.
 */
package app.ui.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.others.RsaModulusConverterFragment;

public final class RsaMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final RsaModulusConverterFragment fragment;

    public RsaMenuItemClickListener(RsaModulusConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.handleMenuItem(item);
    }
}
