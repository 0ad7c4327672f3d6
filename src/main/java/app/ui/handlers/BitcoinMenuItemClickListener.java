/*
 * Toolbar menu listener that delegates to onMenuSelected and returns its boolean. That value tells
 * the Toolbar whether the item click was handled, so it must come from the fragment's own
 * decision.
 */
package app.ui.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.others.BitcoinAddressFragment;

public final class BitcoinMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final BitcoinAddressFragment fragment;

    public BitcoinMenuItemClickListener(BitcoinAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onMenuSelected(item);
    }
}
