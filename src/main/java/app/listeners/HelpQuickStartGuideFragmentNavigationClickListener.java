package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpQuickStartGuideFragment;

/**
 * Forwards navigation clicks to HelpQuickStartGuideFragment's static handler, passing the instance
 * captured at construction, so one listener serves one fragment.
 */
public final class HelpQuickStartGuideFragmentNavigationClickListener implements View.OnClickListener {
    public final HelpQuickStartGuideFragment fragment;

    public HelpQuickStartGuideFragmentNavigationClickListener(HelpQuickStartGuideFragment helpQuickStartGuideFragment) {
        this.fragment = helpQuickStartGuideFragment;
    }

    @Override
    public final void onClick(View view) {
        HelpQuickStartGuideFragment.onNavigationClick(this.fragment, view);
    }
}
