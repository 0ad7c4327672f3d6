/*
 * Forwards each click, with the clicked view, to the fragment's openEncoderWithContent. All work
 * happens in the fragment; this class only relays the call.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeDecoderFragment;

public final class QrEncodeClickListener implements View.OnClickListener {

    public final QrCodeDecoderFragment fragment;

    public QrEncodeClickListener(QrCodeDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openEncoderWithContent(view);
    }
}
