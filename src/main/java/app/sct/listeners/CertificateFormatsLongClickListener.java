package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

public final class CertificateFormatsLongClickListener implements View.OnLongClickListener {
    public final SctCertificateFormatsFragment fragment;

    public CertificateFormatsLongClickListener(SctCertificateFormatsFragment sctCertificateFormatsFragment) {
        this.fragment = sctCertificateFormatsFragment;
    }

    /**
     * Returns onModulusLongClicked's result unchanged; Android reads true as the long press being
     * consumed by this view.
     */
    @Override
    public final boolean onLongClick(View view) {
        return SctCertificateFormatsFragment.onModulusLongClicked(this.fragment, view);
    }
}
