package app.sct.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Holds no fragment. The insets returned by applyInsetsPadding become the result of dispatching
 * insets to this view.
 */
public final /* synthetic */ class SctEncryptionInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return SctEncryptionFragment.Companion.applyInsetsPadding(view, windowInsets);
    }
}
