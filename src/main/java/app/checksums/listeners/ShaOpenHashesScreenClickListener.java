package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaOpenHashesScreenClickListener implements View.OnClickListener {

    public final ShaFragment fragment;

    public ShaOpenHashesScreenClickListener(ShaFragment shaFragment) {
        this.fragment = shaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to ShaFragment.openHashesScreen, with the fragment captured at construction.
        this.fragment.openHashesScreen(view);
    }
}
