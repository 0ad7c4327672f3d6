package app.administration.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;

/**
 * Unlike DataStoreApplyBottomInsetsListener, this captures the fragment. Whatever applyTopInset returns
 * goes back to the view system.
 */
public final class DataStoreApplyTopInsetsListener implements View.OnApplyWindowInsetsListener {
    public final DataStoreFragment fragment;

    public DataStoreApplyTopInsetsListener(DataStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return DataStoreFragment.applyTopInset(this.fragment, view, windowInsets);
    }
}
