/*
 * Forwards each click, with the clicked view, to the fragment's openResultScreen. The listener has
 * no logic and no state other than its fragment reference.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeDecoderFragment;

public final class QrResultClickListener implements View.OnClickListener {

    public final QrCodeDecoderFragment fragment;

    public QrResultClickListener(QrCodeDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openResultScreen(view);
    }
}
