/*
 * Relays every scroll change of the view it is registered on, with that view and the new and
 * previous scroll offsets, to the held LicensesFragment's static dispatchUpdateFabVisibility.
 */
package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.LicensesFragment;

public final class LicensesFragmentScrollListener implements View.OnScrollChangeListener {
    public final LicensesFragment fragment;

    public LicensesFragmentScrollListener(LicensesFragment licensesFragment) {
        this.fragment = licensesFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        LicensesFragment.dispatchUpdateFabVisibility(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
