package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

/**
 * Holds one AboutFragment; every click is passed with its view to dispatchOpenGasStorageDetails.
 */
public final class AboutFragmentOpenGasStorageDetailsClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutFragmentOpenGasStorageDetailsClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.dispatchOpenGasStorageDetails(this.fragment, view);
    }
}
