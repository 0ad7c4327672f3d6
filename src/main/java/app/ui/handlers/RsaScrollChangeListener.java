/*
 * Scroll listener that passes the view and its current and previous scroll offsets, in the order
 * received, to updateTitleVisibility. Reordering the arguments would swap new and old positions.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.RsaModulusConverterFragment;

public final class RsaScrollChangeListener implements View.OnScrollChangeListener {

    public final RsaModulusConverterFragment fragment;

    public RsaScrollChangeListener(RsaModulusConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.updateTitleVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
