/*
 * Click listener that passes each click and its view to the fragment's toggleSingleLine. Each
 * click triggers exactly one call; any state that is toggled lives in the fragment.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemToggleLinesClickListener implements View.OnClickListener {

    public final PemCertificateDecoderFragment fragment;

    public PemToggleLinesClickListener(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleSingleLine(view);
    }
}
