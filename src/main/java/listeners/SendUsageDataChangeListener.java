/*
 * Turns an androidx preference-change callback into a call to Preferences.onSendUsageDataChanged,
 * passing along the view fixed at construction.
 */
package listeners;

import android.view.View;

import androidx.preference.Preference;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class SendUsageDataChangeListener implements Preference.OnPreferenceChangeListener {
    public final Preferences preferences;
    public final View view;

    public SendUsageDataChangeListener(Preferences preferences, View view) {
        this.preferences = preferences;
        this.view = view;
    }

    @Override
    public final boolean onPreferenceChange(Preference it, Object obj) {
        // The boolean is returned unchanged. androidx stores the new value only when it is true.
        return this.preferences.onSendUsageDataChanged(this.view, it, obj);
    }
}
