/*
 * Forwards each click, with its view, to the fragment's generateAddress. All work triggered by the
 * button happens in the fragment; this listener only relays the call.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.BitcoinAddressFragment;

public final class BitcoinGenerateClickListener implements View.OnClickListener {

    public final BitcoinAddressFragment fragment;

    public BitcoinGenerateClickListener(BitcoinAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.generateAddress(view);
    }
}
