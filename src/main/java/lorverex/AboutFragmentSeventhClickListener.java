package lorverex;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

/**
 * Holds one AboutFragment; every click is passed with its view to onWeatherClicked.
 */
public final class AboutFragmentSeventhClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutFragmentSeventhClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.onWeatherClicked(this.fragment, view);
    }
}
