package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctShareCertificateFragment;

/**
 * Routes each click to shareCertificate with the fragment captured when the listener was created.
 */
public final class ShareCertificateClickListener implements View.OnClickListener {
    public final SctShareCertificateFragment fragment;

    public ShareCertificateClickListener(SctShareCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SctShareCertificateFragment.shareCertificate(this.fragment, view);
    }
}
