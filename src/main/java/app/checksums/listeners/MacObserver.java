/*
 * Raw lifecycle Observer that casts each emitted value to Boolean and passes it to
 * MacFragment.handleBottomBarVisibility; a non-Boolean value throws ClassCastException.
 */
package app.checksums.listeners;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacObserver implements Observer {

    public final MacFragment fragment;

    public MacObserver(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        MacFragment.handleBottomBarVisibility(fragment, (Boolean) value);
    }
}
