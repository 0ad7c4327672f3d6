/*
 * Builds the settings screen from R.xml.preferences and wires its entries. The user-authentication
 * and change-password entries are disabled when BackupCrypto reports no support. The
 * device-credentials checkbox follows the BiometricManager result. The direct-share list is kept
 * in step with a stored messenger package name. The authentication and credentials change handlers
 * only log through the host's EventListener and return false. The stored flags change only through
 * the public enable/disable methods, which write SharedPreferences and update the widgets
 * together.
 */
package com.beltalia.michael.crypto.preferences;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.biometric.BiometricManager;
import androidx.core.g.u;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.config.FeatureFlags;
import com.beltalia.michael.crypto.dialog.PasswordDialog;
import com.beltalia.michael.crypto.dialog.ProUpgradeDialog;
import com.beltalia.michael.crypto.util.BackupCrypto;

public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Assigned in onAttach from the host activity; the change handlers call it without a null
     * check, so they rely on attachment having happened.
     */
    EventListener listener;
    private SwitchPreference userAuthenticationPref;
    private Preference changePasswordPref;
    private CheckBoxPreference deviceCredentialsPref;
    private ListPreference directSharePref;
    private BiometricManager biometricManager;
    /**
     * Obtained in a(Bundle); onDirectShareChanged and the public enable/disable methods all write
     * through it, so they must not run before that method has.
     */
    private SharedPreferences prefs;

    @Override
    public void a(final Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Load the preferences from an XML resource

        if (C() != null) {
            C().setTitle(R.string.settings);
        }
        f(R.xml.preferences);

        // These keys must exist in R.xml.preferences with these types, because every later use
        // dereferences the results without a null check.
        userAuthenticationPref = (SwitchPreference) findPreference("pref_user_authentication");
        changePasswordPref = findPreference("change_password");
        directSharePref = (ListPreference) findPreference("pref_direct_share");
        deviceCredentialsPref = (CheckBoxPreference) findPreference("pref_use_device_credentials");

        if (!BackupCrypto.isSupported(C())) {
            // disable user authentication, if it is not supported
            userAuthenticationPref.a(false);
            userAuthenticationPref.f(R.string.settings_user_authentication_disabled);

            // disable password section, if it is not supported
            changePasswordPref.a(false);
            changePasswordPref.f(R.string.settings_change_pw_summary);
        }

        biometricManager = BiometricManager.from(C());
        // At setup the biometric check runs only when both calls on the switch return true;
        // otherwise the checkbox keeps the state it got from the XML.
        if (userAuthenticationPref.y() && userAuthenticationPref.b()) {
            updateBiometricState();
        }

        // set the selected value of the direct share preference
        prefs = PreferenceManager.getDefaultSharedPreferences(C());
        // The stored package name maps to a list index in the same order that
        // packageForDirectShare uses, so the two switches must change together. For example,
        // "org.telegram.messenger" maps to 2, and a missing or unknown package maps to 0.
        final String messenger = prefs.getString("pref_direct_share_messenger", "none");
        switch (messenger) {
            case "com.whatsapp":
                directSharePref.a(1);
                break;
            case "org.telegram.messenger":
                directSharePref.a(2);
                break;
            case "ch.threema.app":
                directSharePref.a(3);
                break;
            case "com.facebook.orca":
                directSharePref.a(4);
                break;
            case "com.viber.voip":
                directSharePref.a(5);
                break;
            case "com.tencent.mm":
                directSharePref.a(6);
                break;
            case "com.skype.raider":
                directSharePref.a(7);
                break;
            case "kik.android":
                directSharePref.a(8);
                break;
            default:
                directSharePref.a(0);
                break;
        }

        changePasswordPref.setOnPreferenceClickListener(p -> SettingsFragment.this.onChangePasswordClick(p));
        userAuthenticationPref.setOnPreferenceChangeListener((p, o) -> SettingsFragment.this.onUserAuthChanged(p, o));
        deviceCredentialsPref.setOnPreferenceChangeListener((p, o) -> SettingsFragment.this.onDeviceCredentialsChanged(p, o));
        directSharePref.setOnPreferenceChangeListener((p, o) -> SettingsFragment.this.onDirectShareChanged(p, o));

        final Preference darkModePref = findPreference("pref_dark_mode_auto");
        // The click handler is registered before the pro check, so it stays attached whether or
        // not the entry is then disabled.
        darkModePref.setOnPreferenceClickListener(p -> SettingsFragment.this.showProDialog(p));
        if (!FeatureFlags.isProVersion) {
            // disable dark mode if pro version is not available
            darkModePref.a(false);
            darkModePref.f(R.string.only_in_pro_version);
        }
    }

    private boolean onChangePasswordClick(final Preference preference) {
        showPasswordDialog();
        return true;
    }

    private boolean onUserAuthChanged(final Preference preference, final Object newValue) {
        // Returning false rejects the change, so the switch keeps its old value; in this code the
        // stored flag is written only by enableUserAuthentication and disableUserAuthentication.
        if ((Boolean) newValue) {
            listener.logEvent(1022, "settings");
        } else {
            listener.logEvent(1023, "settings");
        }

        return false;
    }

    private boolean onDeviceCredentialsChanged(final Preference preference, final Object newValue) {
        // Same pattern as onUserAuthChanged: the change is logged and then rejected, and only
        // enableDeviceCredentials and disableDeviceCredentials write the key.
        if ((Boolean) newValue) {
            listener.logEvent(1024, "settings");
        } else {
            listener.logEvent(1025, "settings");
        }

        return false;
    }

    private boolean onDirectShareChanged(final Preference p, final Object o) {
        // The new entry value becomes its index in the list's values, then a package name. For
        // example, the value at index 5 stores "com.viber.voip", and a value not in the list gives
        // -1, which stores "none". Returning true keeps the new selection.
        final int idx = directSharePref.findIndexOfValue(o.toString());
        prefs.edit().putString("pref_direct_share_messenger", packageForDirectShare(idx)).apply();
        return true;
    }

    private boolean showProDialog(final Preference p) {
        final ProUpgradeDialog dialog = new ProUpgradeDialog();
        dialog.show(C().getFragmentManager(), dialog.getTag());
        // Returning false leaves the dark-mode entry unchanged after the dialog opens.
        return false;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ListView lv = view.findViewById(android.R.id.list);
        // The call is made only when the view contains a list with the platform id
        // android.R.id.list.
        if (lv != null) {
            u.c(lv, true);
        }
    }

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {

    }

    private void updateBiometricState() {
        // canAuthenticate is called afresh for each test, in this order. No hardware, or an API
        // level below M, passes false to the checkbox. Success passes true together with the
        // _enabled string. None enrolled passes false together with the _disabled string. Any
        // other result leaves the checkbox untouched.
        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deviceCredentialsPref.b(false);
        } else if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            deviceCredentialsPref.a(true);
            deviceCredentialsPref.f(R.string.settings_use_biometrics_summary_enabled);
        } else if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            deviceCredentialsPref.a(false);
            deviceCredentialsPref.f(R.string.settings_use_biometrics_summary_disabled);
        }
    }

    public void enableUserAuthentication() {
        // The value is stored first, then mirrored on the switch, and then the biometric state is
        // re-evaluated, since the checkbox's state depends on authentication being on.
        prefs.edit().putBoolean("pref_user_authentication", true).apply();
        userAuthenticationPref.f(true);
        updateBiometricState();
    }

    public void disableUserAuthentication() {
        // Turning authentication off also stores device credentials as false and resets that
        // checkbox with the neutral summary string, so after this call both stored flags are
        // false.
        prefs.edit().putBoolean("pref_user_authentication", false).apply();
        userAuthenticationPref.f(false);
        prefs.edit().putBoolean("pref_use_device_credentials", false).apply();
        deviceCredentialsPref.f(false);
        deviceCredentialsPref.a(false);
        deviceCredentialsPref.f(R.string.settings_use_biometrics_summary);
    }

    public void enableDeviceCredentials() {
        // Writes only the credentials key and does not check or change the user-authentication
        // flag.
        prefs.edit().putBoolean("pref_use_device_credentials", true).apply();
        deviceCredentialsPref.f(true);
    }

    public void disableDeviceCredentials() {
        prefs.edit().putBoolean("pref_use_device_credentials", false).apply();
        deviceCredentialsPref.f(false);
    }

    private void showPasswordDialog() {
        final PasswordDialog dialog = new PasswordDialog();
        dialog.show(C().getFragmentManager(), dialog.getTag());
    }

    @Override
    public void c_() {
        super.c_();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement EventListener fails here, and the exception is
            // rethrown with the host's toString in the message.
            listener = (EventListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Inverse of the mapping in a(Bundle): indexes 1 to 8 give package names, and 0, -1 or any
     * other index gives "none", which a(Bundle) maps back to 0.
     */
    private String packageForDirectShare(final int index) {
        switch (index) {
            case 1:
                return "com.whatsapp";
            case 2:
                return "org.telegram.messenger";
            case 3:
                return "ch.threema.app";
            case 4:
                return "com.facebook.orca";
            case 5:
                return "com.viber.voip";
            case 6:
                return "com.tencent.mm";
            case 7:
                return "com.skype.raider";
            case 8:
                return "kik.android";
            default:
                return "none";
        }
    }

    /**
     * Implemented by the host activity; every call in this class passes a numeric event code with
     * the context "settings".
     */
    public interface EventListener {
        void logEvent(int event, String context);
    }

}
