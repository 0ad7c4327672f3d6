/*
 * Passes each scroll change of the attached view to the held CaesarFragment's
 * updateScrollIndicator, keeping the new x and y offsets ahead of the old ones.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CaesarFragment;

public final /* synthetic */ class CaesarScrollForwarder implements View.OnScrollChangeListener {
    public final /* synthetic */ CaesarFragment fragment;

    public /* synthetic */ CaesarScrollForwarder(CaesarFragment caesarFragment) {
        this.fragment = caesarFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The order matches the platform callback, so scrollY minus oldScrollY is the vertical
        // step: for example, 120 minus 80 is 40 pixels.
        this.fragment.updateScrollIndicator(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
