package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

/**
 * Routes each click with the clicked view to onBackClicked on the fragment fixed at construction.
 */
public final class KeyExchangeSenderClickListener implements View.OnClickListener {
    public final SctKeyExchangeSenderFragment fragment;

    public KeyExchangeSenderClickListener(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onBackClicked();
    }
}
