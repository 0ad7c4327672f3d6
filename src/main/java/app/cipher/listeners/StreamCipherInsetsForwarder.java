/*
 * Holds no fragment and hands each window-insets dispatch to the static
 * StreamCipherFragment.applyBottomInsets, returning that method's insets to the platform as the
 * result.
 */
package app.cipher.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final /* synthetic */ class StreamCipherInsetsForwarder implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return StreamCipherFragment.applyBottomInsets(view, windowInsets);
    }
}
