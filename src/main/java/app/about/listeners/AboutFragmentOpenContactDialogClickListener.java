package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

/**
 * Holds one AboutFragment; every click is passed with its view to dispatchOpenContactDialog.
 */
public final class AboutFragmentOpenContactDialogClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutFragmentOpenContactDialogClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.dispatchOpenContactDialog(this.fragment, view);
    }
}
