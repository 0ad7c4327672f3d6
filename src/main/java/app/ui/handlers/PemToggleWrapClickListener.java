/*
 * Click listener that forwards each click, with its view, to the fragment's toggleWrap. It keeps
 * no state besides the final fragment reference.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemToggleWrapClickListener implements View.OnClickListener {

    public final PemCertificateDecoderFragment fragment;

    public PemToggleWrapClickListener(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleWrap(view);
    }
}
