package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

/**
 * Holds one AboutFragment; every click is passed with its view to dispatchOpenFinnyDetails.
 */
public final class AboutFragmentOpenFinnyDetailsClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutFragmentOpenFinnyDetailsClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.dispatchOpenFinnyDetails(this.fragment, view);
    }
}
