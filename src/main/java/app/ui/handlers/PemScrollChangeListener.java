/*
 * Scroll listener that hands the view plus current and previous scroll offsets, in the order
 * received, to updateScrollButton. Swapping the old and new pairs would make the fragment misjudge
 * the scroll direction.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemScrollChangeListener implements View.OnScrollChangeListener {

    public final PemCertificateDecoderFragment fragment;

    public PemScrollChangeListener(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.updateScrollButton(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
