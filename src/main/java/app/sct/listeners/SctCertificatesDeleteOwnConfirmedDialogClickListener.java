package app.sct.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final /* synthetic */ class SctCertificatesDeleteOwnConfirmedDialogClickListener implements DialogInterface.OnClickListener {

    public final /* synthetic */ SctCertificatesFragment fragment;

    public /* synthetic */ SctCertificatesDeleteOwnConfirmedDialogClickListener(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which value identifies the pressed dialog button or list item; it goes unchanged to
        // onDeleteOwnConfirmed with the fragment and dialog.
        this.fragment.onDeleteOwnConfirmed(dialogInterface, which);
    }
}
