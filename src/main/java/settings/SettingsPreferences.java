package settings;

/**
 * The six remote on/off switches for ad placements read through SettingsViewModel (two: banner on
 * the file-encryption screen; four: interstitial on opening a tool from a category; five:
 * interstitial on the file-encryption screen instead of on Home; six: interstitial on opening a
 * secure-communication tool from Home; one and three are read by no screen). No remote
 * configuration service is part of this build, so every switch keeps its default, on.
 */
public final class SettingsPreferences {
    private final boolean settingOne = true;
    private final boolean settingTwo = true;
    private final boolean settingThree = true;
    private final boolean settingFour = true;
    private final boolean settingFive = true;
    private final boolean settingSix = true;

    public boolean isSettingOne() {
        return settingOne;
    }

    public boolean isSettingTwo() {
        return settingTwo;
    }

    public boolean isSettingThree() {
        return settingThree;
    }

    public boolean isSettingFour() {
        return settingFour;
    }

    public boolean isSettingFive() {
        return settingFive;
    }

    public boolean isSettingSix() {
        return settingSix;
    }
}
