package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

public final class CertificateDetailsCopySignatureLongClickListener implements View.OnLongClickListener {
    public final SctCertificateDetailsFragment fragment;

    public CertificateDetailsCopySignatureLongClickListener(SctCertificateDetailsFragment sctCertificateDetailsFragment) {
        this.fragment = sctCertificateDetailsFragment;
    }

    /**
     * Passes copySignature's result straight back; Android reads true as the long press being
     * consumed.
     */
    @Override
    public final boolean onLongClick(View view) {
        return this.fragment.copySignature(view);
    }
}
