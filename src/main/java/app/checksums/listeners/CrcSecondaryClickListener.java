/*
 * Routes a view click to CRCFragment.pasteIntoDataField with the clicked view; the fragment
 * reference is final, so one instance always serves the same fragment.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.CRCFragment;

public final class CrcSecondaryClickListener implements View.OnClickListener {

    public final CRCFragment fragment;

    public CrcSecondaryClickListener(CRCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.pasteIntoDataField(view);
    }
}
