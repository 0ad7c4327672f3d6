package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacShowKeyKeyboardClickListener implements View.OnClickListener {

    public final HmacFragment fragment;

    public HmacShowKeyKeyboardClickListener(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to HmacFragment.showKeyKeyboard, with the fragment captured at
        // construction.
        this.fragment.showKeyKeyboard(view);
    }
}
