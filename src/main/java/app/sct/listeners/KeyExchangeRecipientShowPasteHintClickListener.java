package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

/**
 * Each click on the attached view goes to showPasteHint with that view, on the fragment fixed
 * at construction.
 */
public final class KeyExchangeRecipientShowPasteHintClickListener implements View.OnClickListener {
    public final SctKeyExchangeRecipientFragment fragment;

    public KeyExchangeRecipientShowPasteHintClickListener(SctKeyExchangeRecipientFragment sctKeyExchangeRecipientFragment) {
        this.fragment = sctKeyExchangeRecipientFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showPasteHint(view);
    }
}
