package listeners;

import androidx.preference.Preference;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

/**
 * Needs no view. The boolean from onAppThemeClicked tells androidx whether the click was
 * consumed.
 */
public final class AppThemeClickListener implements Preference.OnPreferenceClickListener {
    public final Preferences preferences;

    public AppThemeClickListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        return this.preferences.onAppThemeClicked(it);
    }
}
