package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacCipherFrameToggleFocusListener implements View.OnFocusChangeListener {

    public final MacFragment fragment;

    public final View targetView;

    public MacCipherFrameToggleFocusListener(MacFragment macFragment, View view) {
        this.fragment = macFragment;
        this.targetView = view;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // targetView is fixed at construction and may differ from the view whose focus changed.
        // Both reach handleCipherFrameToggle.
        MacFragment.handleCipherFrameToggle(this.fragment, this.targetView, view, hasFocus);
    }
}
