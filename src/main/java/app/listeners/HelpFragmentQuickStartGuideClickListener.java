package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpFragment;

/**
 * Forwards clicks to the navigateToQuickStart of the fragment captured at construction.
 */
public final class HelpFragmentQuickStartGuideClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    public HelpFragmentQuickStartGuideClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateToQuickStart(view);
    }
}
