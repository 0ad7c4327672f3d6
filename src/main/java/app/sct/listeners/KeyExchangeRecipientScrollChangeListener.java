/*
 * Passes each scroll change of the view it is set on, with current and previous offsets, to
 * updateHintVisibility on the fragment fixed at construction.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

public final class KeyExchangeRecipientScrollChangeListener implements View.OnScrollChangeListener {
    public final SctKeyExchangeRecipientFragment fragment;

    public KeyExchangeRecipientScrollChangeListener(SctKeyExchangeRecipientFragment sctKeyExchangeRecipientFragment) {
        this.fragment = sctKeyExchangeRecipientFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Offsets keep the framework's order, so oldScrollY 0 followed by scrollY 60 is a 60-pixel
        // move from the top.
        this.fragment.updateHintVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
