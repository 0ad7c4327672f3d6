/*
 * Forwards each long press on the view it is set on, with that view, to copyPublicKey on the
 * fragment held since construction.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

public final class CertificateDetailsLongClickListener implements View.OnLongClickListener {
    public final SctCertificateDetailsFragment fragment;

    public CertificateDetailsLongClickListener(SctCertificateDetailsFragment sctCertificateDetailsFragment) {
        this.fragment = sctCertificateDetailsFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A true result tells Android the long press was consumed, so no context menu follows.
        return this.fragment.copyPublicKey(view);
    }
}
