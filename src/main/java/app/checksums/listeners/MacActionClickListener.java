/*
 * Click handler that calls the static MacFragment.handleShareClick, passing the stored fragment
 * explicitly as the first argument along with the clicked view.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacActionClickListener implements View.OnClickListener {

    public final MacFragment fragment;

    public MacActionClickListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MacFragment.handleShareClick(fragment, view);
    }
}
