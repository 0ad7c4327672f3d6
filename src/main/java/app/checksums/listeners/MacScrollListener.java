/*
 * Forwards every scroll change to the static MacFragment.handleScrollChanged with the stored
 * fragment, the view and its new and old offsets; oldScrollY 200 to scrollY 150 is a 50-pixel
 * scroll upward.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacScrollListener implements View.OnScrollChangeListener {

    public final MacFragment fragment;

    public MacScrollListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        MacFragment.handleScrollChanged(fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
