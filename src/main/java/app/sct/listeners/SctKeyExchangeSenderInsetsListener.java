package app.sct.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

/**
 * No fragment is held; the insets returned by applyBottomInset are the result of dispatch to this view.
 */
public final /* synthetic */ class SctKeyExchangeSenderInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return SctKeyExchangeSenderFragment.applyBottomInset(view, windowInsets);
    }
}
