package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

/**
 * Forwards clicks, with the clicked view, to SctSignatureFragment.onSubmitClick for the held
 * fragment.
 */
public final class SctSignatureClickListener implements android.view.View.OnClickListener {

    public final SctSignatureFragment fragment;

    public SctSignatureClickListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        SctSignatureFragment.Companion.onSubmitClick(this.fragment);
    }
}
