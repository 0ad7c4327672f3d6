/*
 * Window-insets listener with no fields that delegates to the fragment's static applyBottomInset.
 * It returns that result to the framework as is, so one instance can be shared.
 */
package app.ui.handlers;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.others.BitcoinAddressFragment;

public final class BitcoinInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return BitcoinAddressFragment.applyBottomInset(view, insets);
    }
}
