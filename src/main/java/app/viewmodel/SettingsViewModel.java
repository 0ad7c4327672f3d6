/*
 * Exposes six boolean settings to the UI by forwarding each getter to a SettingsPreferences
 * instance built in the constructor.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

import settings.SettingsPreferences;

public final class SettingsViewModel extends AndroidViewModel {
    private SettingsPreferences preferences;

    public SettingsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The preferences object is created without the application, so it receives no context
        // from here.
        preferences = new SettingsPreferences();
    }

    /**
     * Each getter asks the preferences object on every call; no result is cached in this
     * ViewModel.
     */
    public final boolean isSettingOne() {
        return preferences.isSettingOne();
    }

    public final boolean isSettingTwo() {
        return preferences.isSettingTwo();
    }

    public final boolean isSettingThree() {
        return preferences.isSettingThree();
    }

    public final boolean isSettingFour() {
        return preferences.isSettingFour();
    }

    public final boolean isSettingFive() {
        return preferences.isSettingFive();
    }

    public final boolean isSettingSix() {
        return preferences.isSettingSix();
    }
}
