/*
 * Forwards a view's scroll-change callbacks to the PrimeSearchFragment given at construction.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimeSearchFragment;

public final class PrimeSearchScrollListener implements View.OnScrollChangeListener {
    public final PrimeSearchFragment fragment;

    public PrimeSearchScrollListener(PrimeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // All five arguments pass through unchanged, so the fragment can compare new and old
        // offsets, e.g. scrollY 60 against oldScrollY 10 means scrolling down.
        fragment.updateTitleVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
