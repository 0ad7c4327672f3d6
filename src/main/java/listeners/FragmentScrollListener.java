package listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.settings.SettingsFragment;

public final class FragmentScrollListener implements View.OnScrollChangeListener {
    public final SettingsFragment fragment;

    public FragmentScrollListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    /**
     * i to i4 are scrollX, scrollY, oldScrollX and oldScrollY, forwarded in that same order.
     */
    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        SettingsFragment.updateToolbarTitleVisibility(this.fragment, view, i, i2, i3, i4);
    }
}
