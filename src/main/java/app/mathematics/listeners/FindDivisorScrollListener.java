/*
 * Forwards a view's scroll-change callbacks to the FindDivisorFragment given at construction.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.FindDivisorFragment;

public final class FindDivisorScrollListener implements View.OnScrollChangeListener {
    public final FindDivisorFragment fragment;

    public FindDivisorScrollListener(FindDivisorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // All five arguments pass through unchanged, so the fragment can compare new and old
        // offsets, e.g. scrollY 40 against oldScrollY 90 means scrolling back up.
        fragment.updateFabVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
