package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.CRCFragment;

public final class CrcScrollListener implements
        View.OnScrollChangeListener {

    public final CRCFragment fragment;

    public CrcScrollListener(CRCFragment crcFragment) {
        this.fragment = crcFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // All four coordinates, current and previous, are forwarded unchanged and in order to
        // CRCFragment.updateToolbarVisibility.
        this.fragment.updateToolbarVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
