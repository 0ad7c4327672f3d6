/*
 * Forwards a view's scroll-change callbacks to the EulerFragment given at construction, without
 * altering any argument.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.EulerFragment;

public final class EulerScrollListener implements View.OnScrollChangeListener {
    public final EulerFragment fragment;

    public EulerScrollListener(EulerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Both the new and the old offsets reach the fragment, so it can tell the scroll
        // direction, e.g. scrollY 120 against oldScrollY 80 is downward.
        fragment.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
