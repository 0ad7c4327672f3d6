/*
 * Click listener that hands every click, with the clicked view, to the fragment's navigateBack. It
 * holds only the final fragment reference it was built with.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeDecoderFragment;

public final class QrBackClickListener implements View.OnClickListener {

    public final QrCodeDecoderFragment fragment;

    public QrBackClickListener(QrCodeDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateBack(view);
    }
}
