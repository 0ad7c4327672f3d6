package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeGeneratorFragment;

/**
 * Forwards clicks to QrCodeGeneratorFragment.startSaveDocument together with the stored fragment; it holds
 * no other state.
 */
public final class QrGeneratorStartSaveDocumentClickListener implements View.OnClickListener {
    public final QrCodeGeneratorFragment fragment;

    public QrGeneratorStartSaveDocumentClickListener(QrCodeGeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.startSaveDocument(v);
    }
}
