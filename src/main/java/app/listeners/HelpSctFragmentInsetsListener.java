/*
 * Hands the view's window insets to the static HelpSctFragment.applyWindowInsets and returns its
 * result unchanged. The listener has no state, so one instance can serve many views.
 */
package app.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.help.HelpSctFragment;

public final class HelpSctFragmentInsetsListener implements View.OnApplyWindowInsetsListener {
    public HelpSctFragmentInsetsListener() {
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return HelpSctFragment.applyWindowInsets(view, windowInsets);
    }
}
