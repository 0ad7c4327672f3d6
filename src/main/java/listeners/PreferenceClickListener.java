/*
 * Turns an androidx preference click into a call to Preferences.onKeystoreAuthenticationClicked,
 * passing along the view fixed at construction.
 */
package listeners;

import android.view.View;

import androidx.preference.Preference;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final Preferences preferences;
    public final View view;

    public PreferenceClickListener(Preferences preferences, View view) {
        this.preferences = preferences;
        this.view = view;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        // The boolean is returned unchanged and tells androidx whether the click was handled.
        return this.preferences.onKeystoreAuthenticationClicked(this.view, it);
    }
}
