/*
 * Click listener that passes each click and its view to the fragment's focusInput. It carries no
 * state other than the final fragment reference.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemFocusClickListener implements View.OnClickListener {

    public final PemCertificateDecoderFragment fragment;

    public PemFocusClickListener(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.focusInput(view);
    }
}
