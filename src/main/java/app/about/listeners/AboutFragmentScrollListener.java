/*
 * Relays every scroll change of the view it is registered on to the held AboutFragment's static
 * dispatchUpdateFabVisibility, passing that view and both the new and previous offsets.
 */
package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

public final class AboutFragmentScrollListener implements View.OnScrollChangeListener {
    public final AboutFragment fragment;

    public AboutFragmentScrollListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AboutFragment.dispatchUpdateFabVisibility(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
