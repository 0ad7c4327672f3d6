package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

public final class SignatureClickListener implements View.OnClickListener {
    public final SctSignatureFragment fragment;

    public SignatureClickListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Clicks go to navigateUp with the captured fragment and the clicked view.
        SctSignatureFragment.Companion.navigateUp(this.fragment, view);
    }
}
