/*
 * Passes each scroll change of the watched view, with its new and old scroll offsets, to
 * updateBottomBarVisibility of the HelpQuickStartGuideFragment set at construction. The listener
 * adds no logic and keeps the fragment in a final field.
 */
package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpQuickStartGuideFragment;

public final class HelpQuickStartGuideFragmentScrollListener implements View.OnScrollChangeListener {
    public final HelpQuickStartGuideFragment fragment;

    public HelpQuickStartGuideFragmentScrollListener(HelpQuickStartGuideFragment helpQuickStartGuideFragment) {
        this.fragment = helpQuickStartGuideFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.updateBottomBarVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
