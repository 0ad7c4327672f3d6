package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCreateCertificateFragment;

/**
 * Every click on the view it is set on goes to onAdvancedOptionsClick; the fragment is fixed at
 * construction.
 */
public final class CreateCertificateClickListener implements View.OnClickListener {
    public final SctCreateCertificateFragment fragment;

    public CreateCertificateClickListener(SctCreateCertificateFragment sctCreateCertificateFragment) {
        this.fragment = sctCreateCertificateFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onAdvancedOptionsClick(view);
    }
}
