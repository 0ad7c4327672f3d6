/*
 * Relays scroll position changes of a view to ScryptFragment.onScrollChanged, using the fragment
 * captured at construction.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

public final class ScryptScrollListener implements
        View.OnScrollChangeListener {

    public final ScryptFragment fragment;

    public ScryptScrollListener(ScryptFragment scryptFragment) {
        this.fragment = scryptFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The argument order matches the framework callback: new x, new y, old x, old y. Swapping
        // the pairs would reverse any direction computed from them.
        this.fragment.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
