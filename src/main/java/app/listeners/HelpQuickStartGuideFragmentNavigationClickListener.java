package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpQuickStartGuideFragment;

/**
 * Forwards navigation clicks to the navigateUp of the HelpQuickStartGuideFragment instance
 * captured at construction, so one listener serves one fragment.
 */
public final class HelpQuickStartGuideFragmentNavigationClickListener implements View.OnClickListener {
    public final HelpQuickStartGuideFragment fragment;

    public HelpQuickStartGuideFragmentNavigationClickListener(HelpQuickStartGuideFragment helpQuickStartGuideFragment) {
        this.fragment = helpQuickStartGuideFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateUp(view);
    }
}
