/*
 * Scroll listener that passes the fragment given at construction, the scrolled view and its four
 * scroll coordinates to the static updateScrollButtonVisibility.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctAddUserCertificateFragment;

public final class AddUserCertificateScrollListener implements View.OnScrollChangeListener {
    public final SctAddUserCertificateFragment fragment;

    public AddUserCertificateScrollListener(SctAddUserCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The coordinates go through unchanged and in the order the framework supplies them.
        SctAddUserCertificateFragment.updateScrollButtonVisibility(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
