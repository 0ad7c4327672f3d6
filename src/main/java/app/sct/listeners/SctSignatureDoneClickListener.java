package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

/**
 * Forwards clicks, with the clicked view, to SctSignatureFragment.clearInput for the held
 * fragment.
 */
public final class SctSignatureDoneClickListener implements android.view.View.OnClickListener {

    public final SctSignatureFragment fragment;

    public SctSignatureDoneClickListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        SctSignatureFragment.Companion.clearInput(this.fragment, view);
    }
}
