package app.administration.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;

/**
 * Captures no fragment. Whatever applyBottomInset returns is handed back to the view system.
 */
public final class DataStoreApplyBottomInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return DataStoreFragment.applyBottomInset(view, windowInsets);
    }
}
