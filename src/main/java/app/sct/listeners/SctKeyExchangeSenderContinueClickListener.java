package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

/**
 * Forwards clicks to onContinueClicked; the fragment captured at construction stays referenced for as
 * long as this listener is attached.
 */
public final /* synthetic */ class SctKeyExchangeSenderContinueClickListener implements View.OnClickListener {

    public final /* synthetic */ SctKeyExchangeSenderFragment fragment;

    public /* synthetic */ SctKeyExchangeSenderContinueClickListener(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onContinueClicked();
    }
}
