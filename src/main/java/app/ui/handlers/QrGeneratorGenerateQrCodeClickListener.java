package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeGeneratorFragment;

/**
 * Forwards clicks to QrCodeGeneratorFragment.generateQrCode together with the stored fragment; it holds
 * no other state.
 */
public final class QrGeneratorGenerateQrCodeClickListener implements View.OnClickListener {
    public final QrCodeGeneratorFragment fragment;

    public QrGeneratorGenerateQrCodeClickListener(QrCodeGeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.generateQrCode(v);
    }
}
