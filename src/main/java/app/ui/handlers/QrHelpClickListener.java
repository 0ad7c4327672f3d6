/*
 * Click listener that passes each click and its view to the fragment's sendFeedback. It keeps no
 * state beyond its final fragment reference.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeDecoderFragment;

public final class QrHelpClickListener implements View.OnClickListener {

    public final QrCodeDecoderFragment fragment;

    public QrHelpClickListener(QrCodeDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sendFeedback(view);
    }
}
