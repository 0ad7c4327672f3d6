package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacClearFocusedFieldClickListener implements View.OnClickListener {

    public final HmacFragment fragment;

    public HmacClearFocusedFieldClickListener(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to HmacFragment.clearFocusedField, with the fragment captured at
        // construction.
        this.fragment.clearFocusedField(view);
    }
}
