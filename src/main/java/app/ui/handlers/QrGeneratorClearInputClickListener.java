package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeGeneratorFragment;

/**
 * Forwards clicks to QrCodeGeneratorFragment.clearInput together with the stored fragment; it holds
 * no other state.
 */
public final class QrGeneratorClearInputClickListener implements View.OnClickListener {
    public final QrCodeGeneratorFragment fragment;

    public QrGeneratorClearInputClickListener(QrCodeGeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.clearInput(v);
    }
}
