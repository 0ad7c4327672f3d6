package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

/**
 * Forwards clicks to onShareKeyClicked, passing the fragment captured at construction first and the
 * clicked view second.
 */
public final /* synthetic */ class SctKeyExchangeSenderShareKeyClickListener implements View.OnClickListener {

    public final /* synthetic */ SctKeyExchangeSenderFragment fragment;

    public /* synthetic */ SctKeyExchangeSenderShareKeyClickListener(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onShareKeyClicked();
    }
}
