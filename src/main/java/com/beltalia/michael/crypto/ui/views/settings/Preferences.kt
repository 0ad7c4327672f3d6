/*
 * Shows the app's settings screen and keeps its switches in step with a SettingsStore. Clicks and
 * toggles reach this fragment through listener objects built with it. Every change handler logs an
 * analytics event, writes the new value to the store in a coroutine and returns false, so the
 * preference framework never stores the value itself. The store's flows are observed for the
 * view's lifetime through update-function objects that receive this fragment. A theme change goes
 * through a dialog whose selection lives in a shared mutable int box, and a keystore
 * authentication change is only saved after an authentication dialog reports success.
 */
package com.beltalia.michael.crypto.ui.views.settings

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.auth.dialog.AuthDialogFragment
import com.google.android.material.color.DynamicColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.crypto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.theme.AppTheme
import types.RequestKey
import app.settings.SettingsStore
import app.share.AppUtils
import app.share.ClipboardHelper
import app.viewmodel.AdViewModel
import app.viewmodel.SecurityToolViewModel
import listeners.AllowScreenshotsChangeListener
import listeners.AllowScreenshotsUpdateFunction
import listeners.AppThemeClickListener
import listeners.AppThemeSummaryFunction
import listeners.HapticFeedbackChangeListener
import listeners.HapticFeedbackUpdateFunction
import listeners.HashValuesUppercaseChangeListener
import listeners.HashValuesUppercaseUpdateFunction
import listeners.IgnoreErrorFunction
import listeners.KeystoreAuthenticationUpdateFunction
import listeners.KeystoreDisableResultFunction
import listeners.KeystoreEnrollResultFunction
import listeners.KeystoreKeyMaskingChangeListener
import listeners.KeystoreKeyMaskingUpdateFunction
import listeners.MaterialYouChangeListener
import listeners.MaterialYouUpdateFunction
import listeners.PreferenceClickListener
import listeners.SendCrashReportsChangeListener
import listeners.SendCrashReportsUpdateFunction
import listeners.SendUsageDataChangeListener
import listeners.SendUsageDataUpdateFunction
import listeners.ThemeOptionClickListener
import listeners.ThemeSelectionClickListener

/**
 * The lateinit widget fields are assigned only in onViewCreated, so the public callbacks and
 * update methods must not run before the view exists, or they throw
 * UninitializedPropertyAccessException.
 */
class Preferences : PreferenceFragmentCompat() {
    private lateinit var settingsViewModel: AdViewModel
    private lateinit var sharedViewModel: SecurityToolViewModel
    private lateinit var preferences: SettingsStore
    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var appThemePreference: Preference
    private lateinit var materialYouPreference: SwitchPreferenceCompat
    private lateinit var hapticFeedbackPreference: SwitchPreferenceCompat
    private lateinit var hashValuesUppercasePreference: SwitchPreferenceCompat
    private lateinit var keystoreAuthenticationPreference: SwitchPreferenceCompat
    private lateinit var keystoreKeyMaskingPreference: SwitchPreferenceCompat
    private lateinit var sendCrashReportsPreference: SwitchPreferenceCompat
    private lateinit var sendUsageDataPreference: SwitchPreferenceCompat
    private lateinit var allowScreenshotsPreference: SwitchPreferenceCompat

    /**
     * Runs before onViewCreated. It loads the preference hierarchy so that findPreference can
     * resolve keys later, and it creates the store that the handlers write to.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
        // Taken from the activity's ViewModelProvider, so this instance is shared with the
        // activity and any other fragment that asks the same activity.
        settingsViewModel =
            requireActivity().run {
                ViewModelProvider(this).get(AdViewModel::class.java)
            }

        sharedViewModel =
            requireActivity().run {
                ViewModelProvider(this).get(SecurityToolViewModel::class.java)
            }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        preferences = SettingsStore(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup ends in !!, so a key missing from R.xml.preferences throws here and the
        // screen fails to open.
        appThemePreference = findPreference("app_theme")!!
        materialYouPreference = findPreference("material_you")!!
        hapticFeedbackPreference = findPreference("haptic_feedback")!!
        hashValuesUppercasePreference = findPreference("hash_values_uppercase")!!
        keystoreAuthenticationPreference = findPreference("keystore_authentication")!!
        keystoreKeyMaskingPreference = findPreference("keystore_key_masking")!!
        sendCrashReportsPreference = findPreference("send_crash_reports")!!
        sendUsageDataPreference = findPreference("send_usage_data")!!
        allowScreenshotsPreference = findPreference("allow_screenshots")!!

        // This switch gets a click listener instead of a change listener. With no change listener,
        // the switch flips its own checked state before the click listener runs, so the click
        // handler sees the state the user asked for.
        keystoreAuthenticationPreference.onPreferenceClickListener =
            PreferenceClickListener(this, view)

        keystoreKeyMaskingPreference.onPreferenceChangeListener =
            KeystoreKeyMaskingChangeListener(this, view)

        // Setup theme preference
        appThemePreference.onPreferenceClickListener =
            AppThemeClickListener(this)

        // Setup Material You preference
        materialYouPreference.onPreferenceChangeListener =
            MaterialYouChangeListener(this, view)

        // Setup haptic feedback preference
        hapticFeedbackPreference.onPreferenceChangeListener =
            HapticFeedbackChangeListener(this, view)

        // Setup uppercase hash values preference
        hashValuesUppercasePreference.onPreferenceChangeListener =
            HashValuesUppercaseChangeListener(this, view)

        // Setup send crash reports preference
        sendCrashReportsPreference.onPreferenceChangeListener =
            SendCrashReportsChangeListener(this, view)

        // Setup send usage data preference
        sendUsageDataPreference.onPreferenceChangeListener =
            SendUsageDataChangeListener(this, view)

        // Setup allow screenshots preference
        allowScreenshotsPreference.onPreferenceChangeListener =
            AllowScreenshotsChangeListener(this, view)


        // Both calls need the fields above, so they must come after the lookups. observeSettings
        // also needs viewLifecycleOwner, which exists only once the view has been created.
        updateMaterialYouAvailability()
        observeSettings()
    }

    /**
     * isChecked already holds the freshly toggled value. Checked means the user is turning
     * protection on, so the enroll request is shown; unchecked shows the disable request. The
     * outcome arrives later through result objects that hold this fragment and the preference.
     * Returning false leaves the click unconsumed.
     */
    fun onKeystoreAuthenticationClicked(
        view: View,
        it: Preference,
    ): Boolean {
        ClipboardHelper.performHapticFeedback(requireContext(), view)
        if (keystoreAuthenticationPreference.isChecked) {
            AuthDialogFragment.show(
                RequestKey.KEYSTORE_ENROLL_AUTHENTICATION,
                parentFragmentManager,
                KeystoreEnrollResultFunction(this, it),
            )
        } else {
            AuthDialogFragment.show(
                RequestKey.KEYSTORE_DISABLE_AUTHENTICATION,
                parentFragmentManager,
                KeystoreDisableResultFunction(this, it),
            )
        }
        return false
    }

    /**
     * Returning false rejects the change, so the framework neither flips nor saves the switch; its
     * state then follows the store. newValue must be a Boolean, or the cast throws. The write runs
     * in lifecycleScope and is cancelled if the fragment is destroyed first.
     */
    fun onKeystoreKeyMaskingChanged(
        view: View,
        preference: Preference,
        newValue: Any,
    ): Boolean {
        ClipboardHelper.performHapticFeedback(requireContext(), view)
        val isChecked = newValue as Boolean
        logPreferenceToggle(preference.key, isChecked)
        lifecycleScope.launch {
            preferences.setKeystoreKeyMasking(isChecked)
        }
        return false
    }

    /**
     * Returns false without consuming the click. The theme is chosen in the dialog, not through
     * this preference's own value.
     */
    fun onAppThemeClicked(it: Preference): Boolean {
        showAppThemeDialog()
        return false
    }

    fun onMaterialYouChanged(
        view: View,
        preference: Preference,
        newValue: Any,
    ): Boolean {
        ClipboardHelper.performHapticFeedback(requireContext(), view)
        val isChecked = newValue as Boolean

        logPreferenceToggle(preference.key, isChecked)

        // recreate runs only after the suspending write returns, so the activity restarts once the
        // value is stored. Dynamic colors are applied to the current activity first, and only when
        // the setting is being turned on.
        lifecycleScope.launch {
            preferences.setMaterialYou(isChecked)

            if (isChecked) {
                DynamicColors.applyToActivityIfAvailable(requireActivity())
            }
            requireActivity().recreate()
        }

        return false
    }

    fun onHapticFeedbackChanged(
        view: View,
        preference: Preference,
        newValue: Any,
    ): Boolean {
        ClipboardHelper.performHapticFeedback(requireContext(), view)
        val isChecked = newValue as Boolean
        logPreferenceToggle(preference.key, isChecked)
        lifecycleScope.launch {
            preferences.setHapticFeedback(isChecked)
        }
        return false
    }

    fun onHashValuesUppercaseChanged(
        view: View,
        preference: Preference,
        newValue: Any,
    ): Boolean {
        ClipboardHelper.performHapticFeedback(requireContext(), view)
        val isChecked = newValue as Boolean
        logPreferenceToggle(preference.key, isChecked)
        lifecycleScope.launch {
            preferences.setHashValuesUppercase(isChecked)
        }
        return false
    }

    fun onSendCrashReportsChanged(
        view: View,
        preference: Preference,
        newValue: Any,
    ): Boolean {
        ClipboardHelper.performHapticFeedback(requireContext(), view)
        val isChecked = newValue as Boolean

        logPreferenceToggle(preference.key, isChecked)
        lifecycleScope.launch {
            preferences.setSendCrashReports(isChecked)
        }
        return false
    }

    fun onSendUsageDataChanged(
        view: View,
        preference: Preference,
        newValue: Any,
    ): Boolean {
        ClipboardHelper.performHapticFeedback(requireContext(), view)
        val isChecked = newValue as Boolean
        logPreferenceToggle(preference.key, isChecked)
        lifecycleScope.launch {
            preferences.setSendUsageData(isChecked)
        }
        return false
    }

    /**
     * Same flow as the other toggles, but the store write, the window flag change and the recreate
     * run in that order inside a single coroutine.
     */
    fun onAllowScreenshotsChanged(
        view: View,
        preference: Preference,
        newValue: Any,
    ): Boolean {
        ClipboardHelper.performHapticFeedback(requireContext(), view)
        val isChecked = newValue as Boolean

        logPreferenceToggle(preference.key, isChecked)
        lifecycleScope.launch {
            preferences.setAllowScreenshots(isChecked)
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE,
            )
            // Restart the activity to apply the changes
            requireActivity().recreate()
        }.invokeOnCompletion(IgnoreErrorFunction())
        return false
    }

    /**
     * The order of the entries matters: indexes 0, 1 and 2 stand for LIGHT, DARK and AUTO, both
     * here and in onThemeSelected. Below API 28 the third entry uses a different label.
     */
    private fun showAppThemeDialog() {
        val themeEntries =
            arrayOf(
                getString(R.string.theme_light),
                getString(R.string.theme_dark),
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    getString(R.string.theme_auto)
                else
                    getString(R.string.theme_auto_lower_android),
            )
        // A mutable int box shared by the option listener and the OK listener, so the index chosen
        // in the list is the one the OK button reads.
        val selectedItem = Ref.IntRef()
        // If the stored theme is none of the three strings, element stays 0 and Light is
        // preselected.
        when (preferences.getAppTheme()) {
            "LIGHT" -> selectedItem.element = 0
            "DARK" -> selectedItem.element = 1
            "AUTO" -> selectedItem.element = 2
        }
        // Cancel has no listener, so it only closes the dialog and nothing is written.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.select_app_theme)
            .setIcon(R.drawable.palette_24px)
            .setSingleChoiceItems(themeEntries, selectedItem.element, ThemeOptionClickListener(selectedItem))
            .setPositiveButton(
                R.string.ok,
                ThemeSelectionClickListener(this, selectedItem),
            )
            .setNegativeButton(
                R.string.cancel,
                null,
            )
            .show()
    }

    /**
     * Turns the boxed index into an AppTheme. An index outside 0 to 2 writes nothing but is still
     * logged and applied with the stored theme. dialog and which are not read; the box is the only
     * source of the choice.
     */
    fun onThemeSelected(
        selectedItem: Ref.IntRef,
        dialog: DialogInterface,
        which: Int,
    ) {
        // The store read and write run on the IO dispatcher; only applyThemeMode goes back to the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            when (selectedItem.element) {
                0 -> preferences.setAppTheme(AppTheme.LIGHT)
                1 -> preferences.setAppTheme(AppTheme.DARK)
                2 -> preferences.setAppTheme(AppTheme.AUTO)
            }
            // Logs the theme read back from the store after the write. For example, choosing Dark
            // gives index 1, then setAppTheme(DARK), and if getAppTheme returns DARK the event is
            // pref_app_theme_DARK.
            logPreferenceEvent(appThemePreference.key, preferences.getAppTheme())
            // AppCompatDelegate night mode changes touch activities, so they are made on the main
            // dispatcher.
            withContext(Dispatchers.Main) { applyThemeMode() }
        }
    }


    /**
     * Reads the stored theme string and changes the global night mode only when it differs from
     * the current one. An unknown string leaves the mode as it is.
     */
    private fun applyThemeMode() {
        val currentTheme = preferences.getAppTheme()

        if (currentTheme == "LIGHT") {
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else if (currentTheme == "DARK") {
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else if (currentTheme == "AUTO") {
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                // Following the system setting is used only from API 28 up. Older versions use the
                // battery-saver based mode, which matches the other label chosen in
                // showAppThemeDialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                else
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            }
        }
    }

    /**
     * Each flow becomes LiveData bound to viewLifecycleOwner, so observation stops when the view
     * is destroyed and starts again with a new view. LiveData also delivers the latest value to
     * each new observer, so the widgets are filled as soon as the screen opens.
     */
    private fun observeSettings() {
        // Observe Material You setting
        preferences.getMaterialYouFlow().asLiveData().observe(viewLifecycleOwner, Observer(MaterialYouUpdateFunction(this)))

        // Observe App Theme setting
        preferences.getAppThemeFlow().asLiveData().observe(viewLifecycleOwner, Observer(AppThemeSummaryFunction(this)))

        // Observe Haptic Feedback setting
        preferences.getHapticFeedbackFlow().asLiveData().observe(viewLifecycleOwner, Observer(HapticFeedbackUpdateFunction(this)))

        // Observe Hash Values Uppercase setting
        preferences.getHashValuesUppercaseFlow().asLiveData()
            .observe(viewLifecycleOwner, Observer(HashValuesUppercaseUpdateFunction(this)))

        // Observe Keystore Authentication setting
        preferences.getKeystoreAuthenticationFlow().asLiveData()
            .observe(viewLifecycleOwner, Observer(KeystoreAuthenticationUpdateFunction(this)))

        // Observe Keystore Key Masking setting
        preferences.getKeystoreKeyMaskingFlow().asLiveData().observe(viewLifecycleOwner, Observer(KeystoreKeyMaskingUpdateFunction(this)))

        // Observe Send Crash Reports setting
        preferences.getSendCrashReportsFlow().asLiveData().observe(viewLifecycleOwner, Observer(SendCrashReportsUpdateFunction(this)))

        // Observe Send Usage Data setting
        preferences.getSendUsageDataFlow().asLiveData().observe(viewLifecycleOwner, Observer(SendUsageDataUpdateFunction(this)))

        // Observe Allow Screenshots setting
        preferences.getAllowScreenshotsFlow().asLiveData().observe(viewLifecycleOwner, Observer(AllowScreenshotsUpdateFunction(this)))

    }

    /**
     * Setting isChecked in code does not call the change listener, so pushing store values into
     * the switches does not loop back into the change handlers.
     */
    fun updateMaterialYou(enabled: Boolean) {
        materialYouPreference.isChecked = enabled
    }

    /**
     * Maps the stored theme string to the label shown in the dialog. Any other value gives an
     * empty summary.
     */
    fun updateAppThemeSummary(theme: String) {
        appThemePreference.summary =
            when (theme) {
                "LIGHT" -> getString(R.string.theme_light)
                "DARK" -> getString(R.string.theme_dark)
                "AUTO" -> if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    getString(R.string.theme_auto)
                else
                    getString(R.string.theme_auto_lower_android)
                else -> ""
            }
    }

    fun updateHapticFeedback(enabled: Boolean) {
        hapticFeedbackPreference.isChecked = enabled
    }

    fun updateHashValuesUppercase(enabled: Boolean) {
        hashValuesUppercasePreference.isChecked = enabled
    }

    fun updateKeystoreAuthentication(enabled: Boolean) {
        keystoreAuthenticationPreference.isChecked = enabled
    }

    fun updateKeystoreKeyMasking(enabled: Boolean) {
        keystoreKeyMaskingPreference.isChecked = enabled
    }

    fun updateSendCrashReports(enabled: Boolean) {
        sendCrashReportsPreference.isChecked = enabled
    }

    fun updateSendUsageData(enabled: Boolean) {
        sendUsageDataPreference.isChecked = enabled
    }

    fun updateAllowScreenshots(enabled: Boolean) {
        allowScreenshotsPreference.isChecked = enabled
    }

    /**
     * Turns keystore authentication on and logs it only when the dialog result says so. A failed
     * or cancelled authentication changes nothing here.
     */
    fun onKeystoreEnrollResult(
        preference: Preference,
        requestKey: String,
        authResult: Bundle,
    ) {
        // getBoolean returns false when the key is absent, so a bundle without is_authenticated
        // counts as not authenticated.
        val isAuthenticated = authResult.getBoolean("is_authenticated")
        if (isAuthenticated) {
            setKeystoreAuthentication(true)
            logPreferenceToggle(preference.key, enabled = true)
        }
    }

    /**
     * Mirror of onKeystoreEnrollResult: only a successful authentication turns the setting off and
     * logs pref_keystore_authentication_disabled.
     */
    fun onKeystoreDisableResult(
        preference: Preference,
        requestKey: String,
        authResult: Bundle,
    ) {
        val isAuthenticated = authResult.getBoolean("is_authenticated")
        if (isAuthenticated) {
            setKeystoreAuthentication(false)
            logPreferenceToggle(preference.key, enabled = false)
        }
    }

    /**
     * The switch is set at once, without waiting for the launched store write to finish.
     */
    private fun setKeystoreAuthentication(enabled: Boolean) {
        lifecycleScope.launch {
            preferences.setKeystoreAuthentication(enabled)
        }
        keystoreAuthenticationPreference.isChecked = enabled
    }


    /**
     * Only ever shows the Material You switch, and only on Android 12 or later when dynamic colors
     * are available. Otherwise its visibility stays whatever the XML declares.
     */
    private fun updateMaterialYouAvailability() {
        // Check if Material You is supported on this device
        if (AppUtils.isAndroid12OrLater() && DynamicColors.isDynamicColorAvailable()) {
            // Show the preference if Material You is supported
            materialYouPreference.isVisible = true
        }

        updateKeystoreAvailability()
    }

    /**
     * The event name is built from the key and the value, and an empty bundle is sent. A null key
     * or value appears as the text null in the name.
     */
    private fun logPreferenceEvent(
        preferenceKey: String?,
        value: String?,
    ) {
        val bundle = Bundle()
        Firebase.analytics.logEvent(
            "pref_${preferenceKey}_$value",
            bundle,
        )
    }

    private fun logPreferenceToggle(
        preferenceKey: String?,
        enabled: Boolean,
    ) {

        // For example, key haptic_feedback with enabled true gives pref_haptic_feedback_enabled.
        val event = "pref_${preferenceKey}_${if (enabled) "enabled" else "disabled"}"
        val bundle = Bundle()
        Firebase.analytics.logEvent(
            event,
            bundle,
        )
    }


    /**
     * Asks whether a weak biometric or the device credential can authenticate. No hardware hides
     * the switch. Success enables it with the normal summary. No enrollment turns the setting off
     * in the store, disables the switch and shows the disabled summary. Any other result code
     * leaves the switch as it is.
     */
    private fun updateKeystoreAvailability() {
        val biometricManager: BiometricManager = BiometricManager.from(requireActivity())
        val resultCode: Int = biometricManager.canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)

        if (resultCode == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            keystoreAuthenticationPreference.isVisible = false
            return
        } else if (biometricManager.canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS) {
            keystoreAuthenticationPreference.isEnabled = true
            keystoreAuthenticationPreference.setSummary(R.string.preference_summary_keystore_authentication)
        } else if (biometricManager.canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            // Stores false and unchecks the switch, so authentication is not left on when nothing
            // is enrolled.
            setKeystoreAuthentication(false)
            keystoreAuthenticationPreference.isEnabled = false
            keystoreAuthenticationPreference.setSummary(R.string.preference_summary_disabled_keystore_authentication)
        }
    }
}
