package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctAddUserCertificateFragment;

/**
 * Each click forwards to submitCertificate on the fragment given at construction, with the clicked
 * view.
 */
public final class AddUserCertificateClickListener implements View.OnClickListener {
    public final SctAddUserCertificateFragment fragment;

    public AddUserCertificateClickListener(SctAddUserCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SctAddUserCertificateFragment.submitCertificate(this.fragment, view);
    }
}
