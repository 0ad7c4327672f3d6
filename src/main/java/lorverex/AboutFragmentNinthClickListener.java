package lorverex;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

/**
 * Holds one AboutFragment; every click is passed with its view to dispatchOpenFinnyDetails.
 */
public final class AboutFragmentNinthClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutFragmentNinthClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.dispatchOpenFinnyDetails(this.fragment, view);
    }
}
