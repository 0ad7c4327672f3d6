package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeFragment;

/**
 * Stateless; insets are handled by the static SctKeyExchangeFragment.applyBottomPadding and its
 * result returned.
 */
public final class SctKeyExchangeInsetsListener implements android.view.View.OnApplyWindowInsetsListener {


    @Override
    public final android.view.WindowInsets onApplyWindowInsets(android.view.View view, android.view.WindowInsets windowInsets) {
        return SctKeyExchangeFragment.applyBottomPadding(view, windowInsets);
    }
}
