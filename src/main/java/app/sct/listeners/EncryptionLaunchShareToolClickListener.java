/*
 * Click handler that calls launchShareTool through SctEncryptionFragment's companion object,
 * supplying the fragment held since construction.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Forwards to launchShareTool, not onContentToolButton; each click carries the clicked view.
 */
public final class EncryptionLaunchShareToolClickListener implements View.OnClickListener {
    public final SctEncryptionFragment fragment;

    public EncryptionLaunchShareToolClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override
    public final void onClick(View view) {
        // The call goes through the companion rather than the instance, so the captured fragment
        // is passed as the first argument, ahead of the clicked view.
        SctEncryptionFragment.Companion.launchShareTool(this.fragment, view);
    }
}
