/*
 * Dialog button listener that calls onRenewConfirmed with the Certificate captured at
 * construction, the dialog and the pressed button's index.
 */
package app.sct.listeners;

import android.content.DialogInterface;

import app.certificate.Certificate;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesDialogClickListener implements DialogInterface.OnClickListener {
    public final SctCertificatesFragment fragment;
    public final Certificate callback;

    public CertificatesDialogClickListener(SctCertificatesFragment fragment, Certificate callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The Certificate is fixed per listener, so confirming a different certificate takes a new
        // instance.
        this.fragment.onRenewConfirmed(this.callback, dialogInterface, i);
    }
}
