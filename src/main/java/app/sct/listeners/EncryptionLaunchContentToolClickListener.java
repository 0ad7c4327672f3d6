package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Sends each click with its view to launchContentTool on the fragment given to the constructor.
 */
public final class EncryptionLaunchContentToolClickListener implements View.OnClickListener {
    public final SctEncryptionFragment fragment;

    public EncryptionLaunchContentToolClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override
    public final void onClick(View view) {
        SctEncryptionFragment.Companion.launchContentTool(this.fragment, view);
    }
}
