package app.administration.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Captures no fragment. The insets returned by applyBottomInset are handed back to the view system.
 */
public final class BackupRestoreApplyBottomInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return BackupRestoreFragment.applyBottomInset(view, windowInsets);
    }
}
