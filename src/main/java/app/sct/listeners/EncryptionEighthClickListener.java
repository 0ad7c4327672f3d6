package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Sends each click with its view to launchContentTool on the fragment given to the constructor.
 */
public final class EncryptionEighthClickListener implements View.OnClickListener {
    public final SctEncryptionFragment fragment;

    public EncryptionEighthClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override
    public final void onClick(View view) {
        SctEncryptionFragment.Companion.launchContentTool(this.fragment, view);
    }
}
