package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaNavigateUpClickListener implements View.OnClickListener {

    public final ShaFragment fragment;

    public ShaNavigateUpClickListener(ShaFragment shaFragment) {
        this.fragment = shaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to ShaFragment.navigateUp, with the fragment captured at
        // construction.
        this.fragment.navigateUp(view);
    }
}
