/*
 * Relays each view scroll change to ElGamalFragment.updateScrollVisibility on the bound fragment.
 */
package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.ElGamalFragment;

public final class ElGamalScrollListener implements View.OnScrollChangeListener {
    public final ElGamalFragment fragment;

    public ElGamalScrollListener(ElGamalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // All four coordinates pass through unaltered, current position first and previous
        // position second.
        fragment.updateScrollVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
