package lorverex;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.LicensesFragment;

public final class LicensesFragmentScrollListener implements View.OnScrollChangeListener {
    public final LicensesFragment fragment;

    public LicensesFragmentScrollListener(LicensesFragment licensesFragment) {
        this.fragment = licensesFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        LicensesFragment.dispatchUpdateFabVisibility(this.fragment, view, i, i2, i3, i4);
    }
}
