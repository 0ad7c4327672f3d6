package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpGlossaryFragment;

/**
 * Scroll values pass through unchanged in platform order (scrollX, scrollY, oldScrollX,
 * oldScrollY), plus the captured glossary fragment.
 */
public final class HelpGlossaryFragmentScrollListener implements View.OnScrollChangeListener {
    public final HelpGlossaryFragment fragment;

    public HelpGlossaryFragmentScrollListener(HelpGlossaryFragment helpGlossaryFragment) {
        this.fragment = helpGlossaryFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        this.fragment.updateBottomBarVisibility(view, i, i2, i3, i4);
    }
}
