/*
 * Bridges a View click to LicensesFragment's static dispatchOpenOssLicensesMenu, letting a view's
 * click handler reach the fragment without an inner class.
 */
package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.LicensesFragment;

/**
 * Holds one LicensesFragment; every click is passed, view included, to dispatchOpenOssLicensesMenu.
 */
public final class LicensesFragmentOpenOssLicensesMenuClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; each click uses this same fragment.
     */
    public final LicensesFragment fragment;

    public LicensesFragmentOpenOssLicensesMenuClickListener(LicensesFragment licensesFragment) {
        this.fragment = licensesFragment;
    }

    @Override
    public final void onClick(View view) {
        LicensesFragment.dispatchOpenOssLicensesMenu(this.fragment, view);
    }
}
