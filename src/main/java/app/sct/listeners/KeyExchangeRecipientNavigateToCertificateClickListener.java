package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

/**
 * Routes each click, with the clicked view, to navigateToCertificate on the fragment held for the
 * listener's lifetime.
 */
public final class KeyExchangeRecipientNavigateToCertificateClickListener implements View.OnClickListener {
    public final SctKeyExchangeRecipientFragment fragment;

    public KeyExchangeRecipientNavigateToCertificateClickListener(SctKeyExchangeRecipientFragment sctKeyExchangeRecipientFragment) {
        this.fragment = sctKeyExchangeRecipientFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateToCertificate(view);
    }
}
