/*
 * Forwards each click, with the clicked view, to the fragment's clearInput. The listener keeps
 * only the final fragment reference it received at construction.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemClearClickListener implements View.OnClickListener {

    public final PemCertificateDecoderFragment fragment;

    public PemClearClickListener(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearInput(view);
    }
}
