package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

/**
 * Forwards clicks to changePassword, passing the fragment captured at construction followed by
 * the clicked view.
 */
public final /* synthetic */ class SctCertificatesChangePasswordClickListener implements View.OnClickListener {

    public final /* synthetic */ SctCertificatesFragment fragment;

    public /* synthetic */ SctCertificatesChangePasswordClickListener(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.changePassword(view);
    }
}
