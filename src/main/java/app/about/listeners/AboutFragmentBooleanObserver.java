/*
 * Forwards each value observed on a lifecycle source to the held AboutFragment's static
 * dispatchShowContent.
 */
package app.about.listeners;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

public final class AboutFragmentBooleanObserver implements Observer {
    public final AboutFragment fragment;

    public AboutFragmentBooleanObserver(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onChanged(Object arg) {
        // The raw Observer receives an Object, so a non-Boolean value throws ClassCastException
        // here, while null passes through.
        AboutFragment.dispatchShowContent(this.fragment, (Boolean) arg);
    }
}
