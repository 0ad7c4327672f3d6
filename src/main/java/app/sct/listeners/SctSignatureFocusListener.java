package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

/**
 * Forwards focus gains and losses to SctSignatureFragment.setProgressVisible with the view
 * and focus flag.
 */
public final class SctSignatureFocusListener implements android.view.View.OnFocusChangeListener {

    public final SctSignatureFragment fragment;

    public SctSignatureFocusListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(android.view.View view, boolean hasFocus) {
        SctSignatureFragment.Companion.setProgressVisible(this.fragment, view, hasFocus);
    }
}
