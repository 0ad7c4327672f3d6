package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.EncodingFragment;

/**
 * Passes both the new and the previous scroll offsets to EncodingFragment.updateScrollTopVisibility with the
 * stored fragment.
 */
public final class EncodingScrollListener implements View.OnScrollChangeListener {
    public final EncodingFragment fragment;

    public EncodingScrollListener(EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.updateScrollTopVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
