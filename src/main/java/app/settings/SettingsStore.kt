/*
 * Persists the app's user settings as key-value pairs in one preferences DataStore file and reads
 * them back. Each setting has a suspending setter that writes one key, a Flow that re-emits the
 * value whenever the stored preferences change, and a blocking getter that returns that Flow's
 * first value. When a key has never been written, each Flow supplies a fixed default rather than
 * null.
 */
package app.settings

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.theme.AppTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class SettingsStore(
    private val context: Context
) {
    companion object {
        /**
         * Declared in the companion so every SettingsStore instance shares one DataStore for the
         * "settings" file, since DataStore does not allow two active instances on the same file.
         */
        private val Context.settingsDataStore by preferencesDataStore(name = "settings")

        /**
         * The string passed to each key is the name stored on disk, so renaming one makes
         * previously saved values unreachable and the setting falls back to its default.
         */
        private val materialYouKey = booleanPreferencesKey("material_you")
        private val appThemeKey = stringPreferencesKey("app_theme")
        private val hapticFeedbackKey = booleanPreferencesKey("haptic_feedback")
        private val hashValuesUppercaseKey = booleanPreferencesKey("hash_values_uppercase")
        private val keystoreAuthenticationKey = booleanPreferencesKey("keystore_authentication")
        private val keystoreKeyMaskingKey = booleanPreferencesKey("keystore_key_masking")
        private val sendCrashReportsKey = booleanPreferencesKey("send_crash_reports")
        private val sendUsageDataKey = booleanPreferencesKey("send_usage_data")
        private val allowScreenshotsKey = booleanPreferencesKey("allow_screenshots")
    }

    suspend fun setSendCrashReports(enabled: Boolean) {
        // edit runs as an atomic read-modify-write transaction and suspends until the change is
        // persisted, after which every Flow below emits the new snapshot.
        context.settingsDataStore.edit { preferences ->
            preferences[sendCrashReportsKey] = enabled
        }
    }

    suspend fun setSendUsageData(enabled: Boolean) {
        context.settingsDataStore.edit { preferences ->
            preferences[sendUsageDataKey] = enabled
        }
    }

    /**
     * Stores only the theme's name string, and getAppTheme hands that string back unparsed, so
     * callers must map it back to a theme themselves.
     */
    suspend fun setAppTheme(theme: AppTheme) {
        context.settingsDataStore.edit { preferences ->
            preferences[appThemeKey] = theme.name
        }
    }

    suspend fun setHapticFeedback(enabled: Boolean) {
        context.settingsDataStore.edit { preferences ->
            preferences[hapticFeedbackKey] = enabled
        }
    }

    suspend fun setHashValuesUppercase(enabled: Boolean) {
        context.settingsDataStore.edit { preferences ->
            preferences[hashValuesUppercaseKey] = enabled
        }
    }

    suspend fun setKeystoreKeyMasking(enabled: Boolean) {
        context.settingsDataStore.edit { preferences ->
            preferences[keystoreKeyMaskingKey] = enabled
        }
    }

    suspend fun setKeystoreAuthentication(enabled: Boolean) {
        context.settingsDataStore.edit { preferences ->
            preferences[keystoreAuthenticationKey] = enabled
        }
    }

    suspend fun setMaterialYou(enabled: Boolean) {
        context.settingsDataStore.edit { preferences ->
            preferences[materialYouKey] = enabled
        }
    }

    suspend fun setAllowScreenshots(enabled: Boolean) {
        context.settingsDataStore.edit { preferences ->
            preferences[allowScreenshotsKey] = enabled
        }
    }

    /**
     * runBlocking blocks the calling thread until DataStore delivers its current snapshot, which
     * may include a disk read on first access; the same holds for every is/get getter below.
     */
    fun isSendUsageData(): Boolean = runBlocking { getSendUsageDataFlow().first() }

    /**
     * Defaults to true, so usage data is sent until the user turns it off; crash reports, haptic
     * feedback and screenshots also default to true, and the remaining toggles default to false.
     */
    fun getSendUsageDataFlow(): Flow<Boolean> = context.settingsDataStore.data.map { preferences ->
        preferences[sendUsageDataKey] ?: true
    }

    fun getAppTheme(): String = runBlocking { getAppThemeFlow().first() }

    /**
     * Falls back to "AUTO" when no theme has been saved, so the first launch reads "AUTO" until
     * setAppTheme is called.
     */
    fun getAppThemeFlow(): Flow<String> = context.settingsDataStore.data.map { preferences ->
        preferences[appThemeKey] ?: "AUTO"
    }

    fun isHapticFeedbackEnabled(): Boolean = runBlocking { getHapticFeedbackFlow().first() }

    fun getHapticFeedbackFlow(): Flow<Boolean> = context.settingsDataStore.data.map { preferences ->
        preferences[hapticFeedbackKey] ?: true
    }

    fun isHashValuesUppercase(): Boolean = runBlocking { getHashValuesUppercaseFlow().first() }

    fun getHashValuesUppercaseFlow(): Flow<Boolean> = context.settingsDataStore.data.map { preferences ->
        preferences[hashValuesUppercaseKey] ?: false
    }

    fun isKeystoreKeyMasking(): Boolean = runBlocking { getKeystoreKeyMaskingFlow().first() }

    fun getKeystoreKeyMaskingFlow(): Flow<Boolean> = context.settingsDataStore.data.map { preferences ->
        preferences[keystoreKeyMaskingKey] ?: false
    }

    fun isKeystoreAuthentication(): Boolean = runBlocking { getKeystoreAuthenticationFlow().first() }

    fun getKeystoreAuthenticationFlow(): Flow<Boolean> = context.settingsDataStore.data.map { preferences ->
        preferences[keystoreAuthenticationKey] ?: false
    }

    fun isMaterialYou(): Boolean = runBlocking { getMaterialYouFlow().first() }

    fun getMaterialYouFlow(): Flow<Boolean> = context.settingsDataStore.data.map { preferences ->
        preferences[materialYouKey] ?: false
    }

    fun isAllowScreenshots(): Boolean = runBlocking { getAllowScreenshotsFlow().first() }

    /**
     * Each emission maps the whole preferences snapshot, so a change to any other key also
     * re-emits this unchanged value.
     */
    fun getAllowScreenshotsFlow(): Flow<Boolean> = context.settingsDataStore.data.map { preferences ->
        preferences[allowScreenshotsKey] ?: true
    }

    fun isSendCrashReports(): Boolean = runBlocking { getSendCrashReportsFlow().first() }

    fun getSendCrashReportsFlow(): Flow<Boolean> = context.settingsDataStore.data.map { preferences ->
        preferences[sendCrashReportsKey] ?: true
    }
}
