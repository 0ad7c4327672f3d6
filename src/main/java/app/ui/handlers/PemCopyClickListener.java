/*
 * Forwards each click, with the clicked view, to the fragment's copyCertificate. No logic lives
 * here; this listener only relays the call to the fragment.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemCopyClickListener implements View.OnClickListener {

    public final PemCertificateDecoderFragment fragment;

    public PemCopyClickListener(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.copyCertificate(view);
    }
}
