/*
 * Long-click listener that calls copyPem and returns its boolean. A true result marks the long
 * click as consumed, so the framework does no further handling of it.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemCopyPemLongClickListener implements View.OnLongClickListener {

    public final PemCertificateDecoderFragment fragment;

    public PemCopyPemLongClickListener(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return fragment.copyPem(view);
    }
}
