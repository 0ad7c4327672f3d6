/*
 * Relays each focus change to HmacFragment.toggleKeyPopup, adding a view fixed at construction to
 * the focused view and its new state.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacToggleKeyPopupFocusListener implements View.OnFocusChangeListener {

    public final HmacFragment fragment;

    public final View targetView;

    public HmacToggleKeyPopupFocusListener(HmacFragment hmacFragment, View view) {
        this.fragment = hmacFragment;
        this.targetView = view;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Runs on both gain and loss of focus; hasFocus tells which.
        this.fragment.toggleKeyPopup(this.targetView, view, hasFocus);
    }
}
