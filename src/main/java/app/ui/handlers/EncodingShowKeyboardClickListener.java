package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.EncodingFragment;

/**
 * Forwards clicks to EncodingFragment.showKeyboard together with the stored fragment; it holds no
 * other state.
 */
public final class EncodingShowKeyboardClickListener implements View.OnClickListener {
    public final EncodingFragment fragment;

    public EncodingShowKeyboardClickListener(EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.showKeyboard(v);
    }
}
