/*
 * Relays scroll position changes of a view to ShaFragment.onScrollChanged, using the fragment
 * captured at construction.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaScrollListener implements
        View.OnScrollChangeListener {

    public final ShaFragment fragment;

    public ShaScrollListener(ShaFragment shaFragment) {
        this.fragment = shaFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The argument order matches the framework callback: new x, new y, old x, old y. Swapping
        // the pairs would reverse any direction computed from them.
        this.fragment.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
