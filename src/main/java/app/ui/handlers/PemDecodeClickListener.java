/*
 * Forwards each click, with the clicked view, to the fragment's decodeCertificate. The listener
 * holds only the final fragment reference set by its constructor.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemDecodeClickListener implements View.OnClickListener {

    public final PemCertificateDecoderFragment fragment;

    public PemDecodeClickListener(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.decodeCertificate(view);
    }
}
