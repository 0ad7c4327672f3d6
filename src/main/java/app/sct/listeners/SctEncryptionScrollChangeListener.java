package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

public final /* synthetic */ class SctEncryptionScrollChangeListener implements View.OnScrollChangeListener {

    public final /* synthetic */ SctEncryptionFragment fragment;

    public /* synthetic */ SctEncryptionScrollChangeListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Receives the new and previous scroll offsets of the view; all four values are forwarded
        // in the same order to updateBannerOnScroll.
        SctEncryptionFragment.Companion.updateBannerOnScroll(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
