/*
 * Forwards a view's scroll-change callbacks to the GcdFragment given at construction, without
 * altering any argument.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.GcdFragment;

public final class GcdScrollListener implements View.OnScrollChangeListener {
    public final GcdFragment fragment;

    public GcdScrollListener(GcdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Passing both new and old offsets lets the fragment find the direction, e.g. scrollY 200
        // against oldScrollY 150 is downward.
        fragment.updateScrollVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
