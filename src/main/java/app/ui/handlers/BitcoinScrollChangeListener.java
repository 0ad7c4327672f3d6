/*
 * Scroll listener that passes the view, current offsets and previous offsets, in that order, to
 * updateScrollVisibility. Swapping the pairs would make the fragment read old positions as new.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.BitcoinAddressFragment;

public final class BitcoinScrollChangeListener implements View.OnScrollChangeListener {

    public final BitcoinAddressFragment fragment;

    public BitcoinScrollChangeListener(BitcoinAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.updateScrollVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
