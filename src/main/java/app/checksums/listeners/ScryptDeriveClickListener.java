package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

public final class ScryptDeriveClickListener implements View.OnClickListener {

    public final ScryptFragment fragment;

    public ScryptDeriveClickListener(ScryptFragment scryptFragment) {
        this.fragment = scryptFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to ScryptFragment.onDeriveClick, with the fragment captured at
        // construction.
        this.fragment.onDeriveClick(view);
    }
}
