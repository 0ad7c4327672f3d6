/*
 * Forwards each click, with the clicked view, to onShareClicked on the SctFileEncryptionFragment
 * given to the constructor.
 */
package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class SctFileEncryptionShareClickListener implements android.view.View.OnClickListener {

    /**
     * Final, so the listener stays tied to one fragment.
     */
    public final SctFileEncryptionFragment fragment;

    public SctFileEncryptionShareClickListener(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.fragment.onShareClicked(view);
    }
}
