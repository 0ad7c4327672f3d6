/*
 * Hands the view's window insets to the static HelpFragment.applyWindowInsets and returns its
 * result. The listener has no state, so one instance can serve many views.
 */
package app.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.help.HelpFragment;

public final class HelpFragmentInsetsListener implements View.OnApplyWindowInsetsListener {
    public HelpFragmentInsetsListener() {
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return HelpFragment.applyWindowInsets(view, windowInsets);
    }
}
