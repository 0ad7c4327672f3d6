package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

/**
 * Routes clicks to onGenerateRandomKeyClicked with the captured fragment; the clicked view is passed along
 * unchanged as the second argument.
 */
public final /* synthetic */ class SctKeyExchangeSenderGenerateRandomKeyClickListener implements View.OnClickListener {

    public final /* synthetic */ SctKeyExchangeSenderFragment fragment;

    public /* synthetic */ SctKeyExchangeSenderGenerateRandomKeyClickListener(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onGenerateRandomKeyClicked();
    }
}
