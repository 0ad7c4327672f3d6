package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacGmacFrameToggleFocusListener implements View.OnFocusChangeListener {

    public final MacFragment fragment;

    public final View targetView;

    public MacGmacFrameToggleFocusListener(MacFragment macFragment, View view) {
        this.fragment = macFragment;
        this.targetView = view;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // targetView is fixed at construction and may differ from the view whose focus changed.
        // Both reach handleGmacFrameToggle.
        MacFragment.handleGmacFrameToggle(this.fragment, this.targetView, view, hasFocus);
    }
}
