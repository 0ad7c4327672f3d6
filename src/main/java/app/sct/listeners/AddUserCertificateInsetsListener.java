/*
 * Stateless window-insets listener that hands each view and its insets to the static
 * applyBottomPadding and gives that method's insets back to the framework as its result.
 */
package app.sct.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.sct.SctAddUserCertificateFragment;

public final class AddUserCertificateInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return SctAddUserCertificateFragment.applyBottomPadding(view, windowInsets);
    }
}
