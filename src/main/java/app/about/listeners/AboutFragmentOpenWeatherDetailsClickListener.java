package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

/**
 * Holds one AboutFragment; every click is passed with its view to dispatchOpenWeatherDetails.
 */
public final class AboutFragmentOpenWeatherDetailsClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutFragmentOpenWeatherDetailsClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.dispatchOpenWeatherDetails(this.fragment, view);
    }
}
