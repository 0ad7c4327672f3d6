package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctShareCertificateFragment;

public final /* synthetic */ class SctShareCertificateScrollChangeListener implements View.OnScrollChangeListener {

    public final /* synthetic */ SctShareCertificateFragment fragment;

    public /* synthetic */ SctShareCertificateScrollChangeListener(SctShareCertificateFragment sctShareCertificateFragment) {
        this.fragment = sctShareCertificateFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Gets the current scroll offsets followed by the previous ones, in pixels;
        // updateShareButtonVisibility receives them in that order after the fragment and view.
        SctShareCertificateFragment.updateShareButtonVisibility(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
