/*
 * Long-click listener that calls copyDigest and returns its boolean. A true result tells Android
 * the long click was consumed, so no further handling of it follows.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemCopyIssuerLongClickListener implements View.OnLongClickListener {

    public final PemCertificateDecoderFragment fragment;

    public PemCopyIssuerLongClickListener(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return fragment.copyDigest(view);
    }
}
