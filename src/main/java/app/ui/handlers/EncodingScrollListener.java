package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.EncodingFragment;

/**
 * Passes both the new and the previous scroll offsets to EncodingFragment.onScrollChanged with the
 * stored fragment.
 */
public final class EncodingScrollListener implements View.OnScrollChangeListener {
    public final EncodingFragment fragment;

    public EncodingScrollListener(EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        EncodingFragment.onScrollChanged(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
