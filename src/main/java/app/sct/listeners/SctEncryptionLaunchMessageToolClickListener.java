package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Forwards clicks to launchMessageTool with the fragment held since construction and the
 * clicked view.
 */
public final /* synthetic */ class SctEncryptionLaunchMessageToolClickListener implements View.OnClickListener {

    public final /* synthetic */ SctEncryptionFragment fragment;

    public /* synthetic */ SctEncryptionLaunchMessageToolClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SctEncryptionFragment.Companion.launchMessageTool(this.fragment, view);
    }
}
