package listener;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.ToolCategoryFragment;

/** Pads the tool category list above the system bars. */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        return ToolCategoryFragment.applyBottomInsetPadding(v, insets);
    }
}
