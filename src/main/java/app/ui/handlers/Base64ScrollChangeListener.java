/*
 * Scroll listener that passes the view and its current and previous scroll offsets to
 * updateScrollVisibility in the same order. Reordering the arguments would swap new and old
 * positions.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64ScrollChangeListener implements View.OnScrollChangeListener {

    public final Base64EncodingFragment fragment;

    public Base64ScrollChangeListener(Base64EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.updateScrollVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
