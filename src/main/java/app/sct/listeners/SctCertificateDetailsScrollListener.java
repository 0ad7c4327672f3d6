package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Passes every scroll change, with new and old offsets, to
 * SctCertificateDetailsFragment.updateFabVisibility for the held fragment.
 */
public final class SctCertificateDetailsScrollListener implements android.view.View.OnScrollChangeListener {

    public final SctCertificateDetailsFragment fragment;

    public SctCertificateDetailsScrollListener(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(android.view.View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.updateFabVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
