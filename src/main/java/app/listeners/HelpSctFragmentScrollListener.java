/*
 * Passes each scroll change of the watched view, with its new and old scroll offsets, to
 * updateBottomBarVisibility of the HelpSctFragment set at construction. The listener adds no logic
 * of its own.
 */
package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpSctFragment;

public final class HelpSctFragmentScrollListener implements View.OnScrollChangeListener {
    public final HelpSctFragment fragment;

    public HelpSctFragmentScrollListener(HelpSctFragment helpSctFragment) {
        this.fragment = helpSctFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.updateBottomBarVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
