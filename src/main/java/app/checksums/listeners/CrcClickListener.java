/*
 * Adapts a click on a view to CRCFragment.shareResult, passing the clicked view along; the
 * fragment is fixed once at construction.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.CRCFragment;

public final class CrcClickListener implements View.OnClickListener {

    public final CRCFragment fragment;

    public CrcClickListener(CRCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.shareResult(view);
    }
}
