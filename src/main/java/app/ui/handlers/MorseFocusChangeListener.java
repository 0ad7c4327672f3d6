/*
 * Passes the view and its focus flag straight to setPanelVisible. The flag is true when the view
 * gains focus and false when it loses it, so the fragment is called on both edges.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.MorseCodeFragment;

/**
 * Forwards focus changes to {@link MorseCodeFragment}.
 */
public final class MorseFocusChangeListener implements View.OnFocusChangeListener {

    public final MorseCodeFragment fragment;

    public MorseFocusChangeListener(MorseCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.setPanelVisible(view, hasFocus);
    }
}
