/*
 * Focus listener passing each focus change to CRCFragment.onDataFocusChanged, together with a view
 * fixed at construction.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.CRCFragment;

public final class CrcDataFocusListener implements View.OnFocusChangeListener {

    public final CRCFragment fragment;

    public final View targetView;

    public CrcDataFocusListener(CRCFragment crcFragment, View view) {
        this.fragment = crcFragment;
        this.targetView = view;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // The fixed view goes first, then the view whose focus changed, then whether it gained
        // focus.
        this.fragment.onDataFocusChanged(this.targetView, view, hasFocus);
    }
}
