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
    public final void onScrollChange(android.view.View view, int i, int i2, int i3, int i4) {
        this.fragment.updateFabVisibility(view, i, i2, i3, i4);
    }
}
