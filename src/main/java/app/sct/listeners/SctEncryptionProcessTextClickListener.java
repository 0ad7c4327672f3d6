package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Forwards clicks to processText with the fragment captured at construction; the clicked view
 * is passed through unchanged.
 */
public final /* synthetic */ class SctEncryptionProcessTextClickListener implements View.OnClickListener {

    public final /* synthetic */ SctEncryptionFragment fragment;

    public /* synthetic */ SctEncryptionProcessTextClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SctEncryptionFragment.Companion.processText(this.fragment, view);
    }
}
