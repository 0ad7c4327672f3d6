/*
 * Scroll listener that forwards the view and its new and old scroll offsets unchanged to
 * HashFragment.updateScrollButton; for example scrollY 120 with oldScrollY 80 is a 40-pixel scroll
 * toward the bottom.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashScrollListener implements View.OnScrollChangeListener {

    public final HashFragment fragment;

    public HashScrollListener(HashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.updateScrollButton(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
