/*
 * Click handler that invokes ShaFragment.clearMessage with the clicked view; it only forwards the
 * call and holds the fragment reference.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaTertiaryClickListener implements View.OnClickListener {

    public final ShaFragment fragment;

    public ShaTertiaryClickListener(ShaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.clearMessage(view);
    }
}
