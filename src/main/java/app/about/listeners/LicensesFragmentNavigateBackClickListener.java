package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.LicensesFragment;

/**
 * Holds one LicensesFragment; every click is passed, view included, to its dispatchNavigateBack.
 */
public final class LicensesFragmentNavigateBackClickListener implements View.OnClickListener {
    public final LicensesFragment fragment;

    public LicensesFragmentNavigateBackClickListener(LicensesFragment licensesFragment) {
        this.fragment = licensesFragment;
    }

    @Override
    public final void onClick(View view) {
        LicensesFragment.dispatchNavigateBack(this.fragment, view);
    }
}
