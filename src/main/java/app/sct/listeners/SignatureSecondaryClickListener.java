package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

public final class SignatureSecondaryClickListener implements View.OnClickListener {
    public final SctSignatureFragment fragment;

    public SignatureSecondaryClickListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the click to showDataError, passing the captured fragment and the
        // clicked view.
        SctSignatureFragment.Companion.showDataError(this.fragment, view);
    }
}
