package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpGlossaryFragment;

/**
 * Forwards navigation clicks to the navigateUp of the HelpGlossaryFragment instance
 * captured at construction.
 */
public final class HelpGlossaryFragmentNavigationClickListener implements View.OnClickListener {
    public final HelpGlossaryFragment fragment;

    public HelpGlossaryFragmentNavigationClickListener(HelpGlossaryFragment helpGlossaryFragment) {
        this.fragment = helpGlossaryFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateUp(view);
    }
}
