/*
 * Passes every scroll change of the observed view, with new and old offsets, to onScrollChanged on
 * the held SctCreateCertificateFragment. Nothing is computed or filtered here.
 */
package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCreateCertificateFragment;

public final class SctCreateCertificateScrollListener implements android.view.View.OnScrollChangeListener {

    /**
     * Set once by the constructor; every callback targets it.
     */
    public final SctCreateCertificateFragment fragment;

    public SctCreateCertificateScrollListener(SctCreateCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(android.view.View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
