/*
 * Click listener that hands every click, with the clicked view, to the fragment's navigateBack. It
 * keeps no state beyond its final fragment reference.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.BitcoinAddressFragment;

public final class BitcoinBackClickListener implements View.OnClickListener {

    public final BitcoinAddressFragment fragment;

    public BitcoinBackClickListener(BitcoinAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateBack(view);
    }
}
