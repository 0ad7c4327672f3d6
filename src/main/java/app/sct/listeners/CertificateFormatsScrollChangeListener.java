/*
 * Passes each scroll change of the view it is set on, with new and old offsets, to the fragment's
 * static updateFooterVisibility.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

public final class CertificateFormatsScrollChangeListener implements View.OnScrollChangeListener {
    public final SctCertificateFormatsFragment fragment;

    public CertificateFormatsScrollChangeListener(SctCertificateFormatsFragment sctCertificateFormatsFragment) {
        this.fragment = sctCertificateFormatsFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Arguments keep the framework's order of new X, new Y, old X, old Y, so scrollY 120 after
        // oldScrollY 80 is a 40-pixel change.
        SctCertificateFormatsFragment.updateFooterVisibility(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
