/*
 * Relays scroll-position changes of a view to DiffieHellmanFragment.updateScrollVisibility on the
 * fragment bound at construction.
 */
package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DiffieHellmanFragment;

public final class DiffieHellmanScrollListener implements View.OnScrollChangeListener {
    public final DiffieHellmanFragment fragment;

    public DiffieHellmanScrollListener(DiffieHellmanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Arguments arrive as new X, new Y, old X, old Y and are forwarded in that same order,
        // unchanged.
        fragment.updateScrollVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
