package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeGeneratorFragment;

/**
 * Passes both the new and the previous scroll offsets to QrCodeGeneratorFragment.updateScrollVisibility
 * together with the stored fragment.
 */
public final class QrGeneratorScrollListener implements View.OnScrollChangeListener {
    public final QrCodeGeneratorFragment fragment;

    public QrGeneratorScrollListener(QrCodeGeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.updateScrollVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
