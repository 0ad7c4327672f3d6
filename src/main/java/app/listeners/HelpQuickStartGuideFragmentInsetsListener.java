/*
 * Hands the view's window insets to the static HelpQuickStartGuideFragment.applyWindowInsets and
 * returns its result unchanged. The listener has no state, so one instance can serve many views.
 */
package app.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.help.HelpQuickStartGuideFragment;

public final class HelpQuickStartGuideFragmentInsetsListener implements View.OnApplyWindowInsetsListener {
    public HelpQuickStartGuideFragmentInsetsListener() {
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return HelpQuickStartGuideFragment.applyWindowInsets(view, windowInsets);
    }
}
