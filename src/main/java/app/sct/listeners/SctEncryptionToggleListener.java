package app.sct.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

public final /* synthetic */ class SctEncryptionToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final /* synthetic */ SctEncryptionFragment fragment;

    public /* synthetic */ SctEncryptionToggleListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        // Called on unchecking as well as checking, so isChecked is false when a button is
        // deselected; applyModeToggle gets group, id and flag unchanged.
        SctEncryptionFragment.Companion.applyModeToggle(this.fragment, materialButtonToggleGroup, checkedId, isChecked);
    }
}
