package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

/**
 * Passes every scroll change, with new and old offsets, to SctCertificatesFragment.updateToolbarTitle
 * for the held fragment.
 */
public final class SctCertificatesScrollListener implements android.view.View.OnScrollChangeListener {

    public final SctCertificatesFragment fragment;

    public SctCertificatesScrollListener(SctCertificatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(android.view.View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.updateToolbarTitle(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
