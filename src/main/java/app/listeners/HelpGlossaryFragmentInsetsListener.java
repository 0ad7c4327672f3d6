/*
 * Hands the view's window insets to the static HelpGlossaryFragment.applyWindowInsets and returns
 * its result unchanged. The listener has no state, so one instance can serve many views.
 */
package app.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.help.HelpGlossaryFragment;

public final class HelpGlossaryFragmentInsetsListener implements View.OnApplyWindowInsetsListener {
    public HelpGlossaryFragmentInsetsListener() {
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return HelpGlossaryFragment.applyWindowInsets(view, windowInsets);
    }
}
