package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.MorseCodeFragment;

/**
 * Forwards clicks to MorseCodeFragment.focusInput together with the stored fragment; it holds no
 * other state.
 */
public final class MorseFocusInputClickListener implements View.OnClickListener {
    public final MorseCodeFragment fragment;

    public MorseFocusInputClickListener(MorseCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.focusInput(v);
    }
}
