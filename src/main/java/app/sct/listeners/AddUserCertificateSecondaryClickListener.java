package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctAddUserCertificateFragment;

/**
 * Click listener that calls revealFormIfNeeded on the fragment passed in at construction, with the
 * clicked view.
 */
public final class AddUserCertificateSecondaryClickListener implements View.OnClickListener {
    public final SctAddUserCertificateFragment fragment;

    public AddUserCertificateSecondaryClickListener(SctAddUserCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SctAddUserCertificateFragment.revealFormIfNeeded(this.fragment, view);
    }
}
