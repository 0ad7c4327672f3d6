package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCreateCertificateFragment;

/**
 * Forwards chip group selection changes, with the group and checked chip id, to
 * SctCreateCertificateFragment.onKeySizeChipChanged for the held fragment.
 */
public final class SctCreateCertificateChipListener implements com.google.android.material.chip.ChipGroup.OnCheckedChangeListener {

    public final SctCreateCertificateFragment fragment;

    public SctCreateCertificateChipListener(SctCreateCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(com.google.android.material.chip.ChipGroup chipGroup, int i) {
        this.fragment.onKeySizeChipChanged(chipGroup, i);
    }
}
