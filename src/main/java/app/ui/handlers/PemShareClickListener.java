/*
 * Forwards each click, with the clicked view, to the fragment's shareCertificate. This listener
 * adds no logic and holds only its final fragment reference.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemShareClickListener implements View.OnClickListener {

    public final PemCertificateDecoderFragment fragment;

    public PemShareClickListener(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.shareCertificate(view);
    }
}
