/*
 * Reports each focus gain or loss of the view it is set on to the companion's toggleKeystoreChips,
 * along with a second view fixed at construction.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

public final class EncryptionSecondFocusChangeListener implements View.OnFocusChangeListener {
    public final View targetView;
    public final SctEncryptionFragment fragment;

    public EncryptionSecondFocusChangeListener(SctEncryptionFragment sctEncryptionFragment, View view) {
        this.fragment = sctEncryptionFragment;
        this.targetView = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // targetView comes first and the focus-changed view second, and swapping them would change
        // which view the callee treats as which.
        SctEncryptionFragment.Companion.toggleKeystoreChips(this.fragment, this.targetView, view, hasFocus);
    }
}
