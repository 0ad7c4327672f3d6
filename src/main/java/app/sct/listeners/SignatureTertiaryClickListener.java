package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

public final class SignatureTertiaryClickListener implements View.OnClickListener {
    public final SctSignatureFragment fragment;

    public SignatureTertiaryClickListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Clicks call encodeInputText with the fragment captured at construction
        // and the clicked view.
        SctSignatureFragment.Companion.encodeInputText(this.fragment, view);
    }
}
