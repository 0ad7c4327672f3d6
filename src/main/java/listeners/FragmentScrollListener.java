/*
 * Passes view scroll events to a static SettingsFragment method together with the fragment fixed
 * at construction.
 */
package listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.settings.SettingsFragment;

public final class FragmentScrollListener implements View.OnScrollChangeListener {
    public final SettingsFragment fragment;

    public FragmentScrollListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The method is static, so the fragment is passed explicitly, along with both the new and
        // old scroll offsets.
        SettingsFragment.updateToolbarTitleVisibility(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
