/*
 * Click listener that forwards each click, with its view, to the fragment's openQrToolsApp. It
 * holds only the final fragment reference set in its constructor.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeDecoderFragment;

public final class QrOpenToolsClickListener implements View.OnClickListener {

    public final QrCodeDecoderFragment fragment;

    public QrOpenToolsClickListener(QrCodeDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openQrToolsApp(view);
    }
}
