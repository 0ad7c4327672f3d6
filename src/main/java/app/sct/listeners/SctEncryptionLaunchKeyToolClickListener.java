package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Forwards clicks to launchKeyTool with the fragment held since construction and the view that
 * was clicked.
 */
public final /* synthetic */ class SctEncryptionLaunchKeyToolClickListener implements View.OnClickListener {

    public final /* synthetic */ SctEncryptionFragment fragment;

    public /* synthetic */ SctEncryptionLaunchKeyToolClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SctEncryptionFragment.Companion.launchKeyTool(this.fragment, view);
    }
}
