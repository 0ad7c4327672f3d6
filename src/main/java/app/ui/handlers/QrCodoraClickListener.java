/*
 * Forwards each click, with the clicked view, to the fragment's onOpenCodoraClicked. The listener
 * holds only the final fragment reference given at construction.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeDecoderFragment;

public final class QrCodoraClickListener implements View.OnClickListener {

    public final QrCodeDecoderFragment fragment;

    public QrCodoraClickListener(QrCodeDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onOpenCodoraClicked(view);
    }
}
