package lorverex;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

public final class AboutFragmentScrollListener implements View.OnScrollChangeListener {
    public final AboutFragment fragment;

    public AboutFragmentScrollListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        AboutFragment.dispatchUpdateFabVisibility(this.fragment, view, i, i2, i3, i4);
    }
}
