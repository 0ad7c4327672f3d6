package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

/**
 * Forwards every click, with the clicked view, to onInfoClicked on the fragment captured at
 * construction.
 */
public final class KeyExchangeSenderInfoClickListener implements View.OnClickListener {
    public final SctKeyExchangeSenderFragment fragment;

    public KeyExchangeSenderInfoClickListener(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onInfoClicked();
    }
}
