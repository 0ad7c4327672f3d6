package listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.settings.SettingsFragment;

/**
 * Passes both the captured fragment and the clicked view on to SettingsFragment.navigateBack.
 */
public final class BackClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public BackClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.navigateBack(this.fragment, view);
    }
}
