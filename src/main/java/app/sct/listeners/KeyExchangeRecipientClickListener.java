package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

/**
 * Routes every click to navigateUp on the fragment captured at construction, passing the
 * clicked view along.
 */
public final class KeyExchangeRecipientClickListener implements View.OnClickListener {
    public final SctKeyExchangeRecipientFragment fragment;

    public KeyExchangeRecipientClickListener(SctKeyExchangeRecipientFragment sctKeyExchangeRecipientFragment) {
        this.fragment = sctKeyExchangeRecipientFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateUp(view);
    }
}
