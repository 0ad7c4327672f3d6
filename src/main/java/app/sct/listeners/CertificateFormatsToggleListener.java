/*
 * Forwards each checked-state change in a MaterialButtonToggleGroup to the fragment's static
 * onFormatToggled, with the group, the button id and the new state.
 */
package app.sct.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

public final class CertificateFormatsToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final SctCertificateFormatsFragment fragment;

    public CertificateFormatsToggleListener(SctCertificateFormatsFragment sctCertificateFormatsFragment) {
        this.fragment = sctCertificateFormatsFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        // The group reports unchecks as well as checks, so one switch of selection can arrive as
        // two calls, and isChecked tells them apart.
        SctCertificateFormatsFragment.onFormatToggled(this.fragment, materialButtonToggleGroup, checkedId, isChecked);
    }
}
