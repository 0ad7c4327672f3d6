package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

/**
 * Forwards each toggle group check change, with the button id and checked state, to
 * SctSignatureFragment.onModeToggled for the held fragment.
 */
public final class SctSignatureToggleListener implements com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final SctSignatureFragment fragment;

    public SctSignatureToggleListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(com.google.android.material.button.MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        SctSignatureFragment.Companion.onModeToggled(this.fragment, materialButtonToggleGroup, checkedId, isChecked);
    }
}
