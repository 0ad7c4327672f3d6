package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacScrollListener implements
        View.OnScrollChangeListener {

    public final HmacFragment fragment;

    public HmacScrollListener(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // All four coordinates, current and previous, are forwarded unchanged and in order to
        // HmacFragment.handleScrollVisibility.
        this.fragment.handleScrollVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
