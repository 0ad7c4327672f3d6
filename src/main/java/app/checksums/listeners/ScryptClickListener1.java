package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

public final class ScryptClickListener1 implements View.OnClickListener {

    public final ScryptFragment fragment;

    public ScryptClickListener1(ScryptFragment scryptFragment) {
        this.fragment = scryptFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to ScryptFragment.onDeriveClick, with the fragment captured at
        // construction.
        this.fragment.onDeriveClick(view);
    }
}
