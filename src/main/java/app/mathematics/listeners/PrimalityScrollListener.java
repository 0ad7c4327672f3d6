/*
 * Forwards a view's scroll-change callbacks to the PrimalityTestFragment given at construction.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimalityTestFragment;

public final class PrimalityScrollListener implements View.OnScrollChangeListener {
    public final PrimalityTestFragment fragment;

    public PrimalityScrollListener(PrimalityTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // All five arguments pass through unchanged, so the fragment can compare offsets, e.g.
        // scrollY 0 against oldScrollY 30 means the view has returned to its top.
        fragment.updateScrollVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
