package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

public final class SignatureQuinaryClickListener implements View.OnClickListener {
    public final SctSignatureFragment fragment;

    public SignatureQuinaryClickListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Clicks call openSctHelp with the fragment captured at construction and the clicked view.
        SctSignatureFragment.Companion.openSctHelp(this.fragment, view);
    }
}
