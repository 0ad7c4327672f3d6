package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

public final class ScryptShareKeyClickListener implements View.OnClickListener {

    public final ScryptFragment fragment;

    public ScryptShareKeyClickListener(ScryptFragment scryptFragment) {
        this.fragment = scryptFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to ScryptFragment.onShareKeyClick, with the fragment captured at
        // construction.
        this.fragment.onShareKeyClick(view);
    }
}
