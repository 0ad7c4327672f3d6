/*
 * Relays each scroll change of a view to RsaFragment.onScrollChanged on the bound fragment.
 */
package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.RsaFragment;

public final class RsaScrollListener implements View.OnScrollChangeListener {
    public final RsaFragment fragment;

    public RsaScrollListener(RsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Coordinates are forwarded unchanged: new X and Y, then old X and Y.
        fragment.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
