/*
 * Click listener that forwards each click, with its view, to the fragment's navigateBack. It keeps
 * only the final fragment reference it was constructed with.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemNavigateUpClickListener implements View.OnClickListener {

    public final PemCertificateDecoderFragment fragment;

    public PemNavigateUpClickListener(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateBack(view);
    }
}
