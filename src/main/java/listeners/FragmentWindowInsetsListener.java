package listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.settings.SettingsFragment;

/**
 * Stateless. The insets returned by SettingsFragment.applyBottomInset are what the framework receives from this view.
 */
public final class FragmentWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return SettingsFragment.applyBottomInset(view, windowInsets);
    }
}
