package app.sct.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

/**
 * Holds no state; KeystoreFragment.applyInsets returns the insets that become this view's
 * dispatch result.
 */
public final /* synthetic */ class KeystoreInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return KeystoreFragment.applyInsets(view, windowInsets);
    }
}
