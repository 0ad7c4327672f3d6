/*
 * Routes long presses on the view it is attached to into CRCFragment.clearAllFields, using the
 * fragment captured at construction.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.CRCFragment;

public final class CrcLongClickListener implements View.OnLongClickListener {

    public final CRCFragment fragment;

    public CrcLongClickListener(CRCFragment crcFragment) {
        this.fragment = crcFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // The view system reads this boolean to decide whether the long press was consumed.
        return this.fragment.clearAllFields(view);
    }
}
