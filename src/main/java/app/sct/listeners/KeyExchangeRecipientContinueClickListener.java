package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

/**
 * Every click is routed with the clicked view to onContinueClick; the fragment reference is
 * final and set once.
 */
public final class KeyExchangeRecipientContinueClickListener implements View.OnClickListener {
    public final SctKeyExchangeRecipientFragment fragment;

    public KeyExchangeRecipientContinueClickListener(SctKeyExchangeRecipientFragment sctKeyExchangeRecipientFragment) {
        this.fragment = sctKeyExchangeRecipientFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onContinueClick(view);
    }
}
