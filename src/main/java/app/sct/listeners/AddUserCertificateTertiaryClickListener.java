package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctAddUserCertificateFragment;

/**
 * Click listener that forwards to requestCameraAndScan with the fragment given at construction and the
 * clicked view.
 */
public final class AddUserCertificateTertiaryClickListener implements View.OnClickListener {
    public final SctAddUserCertificateFragment fragment;

    public AddUserCertificateTertiaryClickListener(SctAddUserCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SctAddUserCertificateFragment.requestCameraAndScan(this.fragment, view);
    }
}
