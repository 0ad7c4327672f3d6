package app.sct.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final /* synthetic */ class SctCertificatesDeleteAllConfirmedDialogClickListener implements DialogInterface.OnClickListener {

    public final /* synthetic */ SctCertificatesFragment fragment;

    public /* synthetic */ SctCertificatesDeleteAllConfirmedDialogClickListener(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which value identifies the pressed dialog button or list item; it goes unchanged to
        // onDeleteAllConfirmed with the fragment and dialog.
        this.fragment.onDeleteAllConfirmed(dialogInterface, which);
    }
}
