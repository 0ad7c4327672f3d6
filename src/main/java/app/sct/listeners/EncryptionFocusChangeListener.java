/*
 * Reports each focus gain or loss of the view it is set on to the companion's togglePasteChip,
 * along with a second view fixed at construction.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

public final class EncryptionFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * This view is given at construction and passed before the view whose focus changed, so the
     * callee receives both views.
     */
    public final View targetView;
    public final SctEncryptionFragment fragment;

    public EncryptionFocusChangeListener(SctEncryptionFragment sctEncryptionFragment, View view) {
        this.fragment = sctEncryptionFragment;
        this.targetView = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SctEncryptionFragment.Companion.togglePasteChip(this.fragment, this.targetView, view, hasFocus);
    }
}
