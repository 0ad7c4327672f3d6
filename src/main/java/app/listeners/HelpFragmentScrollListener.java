/*
 * Passes each scroll change of the watched view, with its new and old offsets, to
 * updateBottomBarVisibility of the HelpFragment held in a final field since construction.
 */
package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpFragment;

public final class HelpFragmentScrollListener implements View.OnScrollChangeListener {
    public final HelpFragment fragment;

    public HelpFragmentScrollListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.updateBottomBarVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
