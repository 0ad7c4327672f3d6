/*
 * Passes each scroll change of the watched view, with its new and old scroll offsets, to
 * updateBottomBarVisibility of the HelpGlossaryFragment set at construction. The listener adds no
 * logic of its own.
 */
package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpGlossaryFragment;

public final class HelpGlossaryFragmentScrollListener implements View.OnScrollChangeListener {
    public final HelpGlossaryFragment fragment;

    public HelpGlossaryFragmentScrollListener(HelpGlossaryFragment helpGlossaryFragment) {
        this.fragment = helpGlossaryFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.updateBottomBarVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
