package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

public final class SignatureQuaternaryClickListener implements View.OnClickListener {
    public final SctSignatureFragment fragment;

    public SignatureQuaternaryClickListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each click forwards to showSignatureError with the captured fragment and the
        // clicked view.
        SctSignatureFragment.Companion.showSignatureError(this.fragment, view);
    }
}
