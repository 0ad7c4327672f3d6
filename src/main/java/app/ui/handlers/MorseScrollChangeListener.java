/*
 * Scroll listener that passes the view and its current and previous scroll offsets, unchanged and
 * in order, to updateScrollButton. Reordering them would swap new and old positions.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.MorseCodeFragment;

public final class MorseScrollChangeListener implements View.OnScrollChangeListener {

    public final MorseCodeFragment fragment;

    public MorseScrollChangeListener(MorseCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.updateScrollButton(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
