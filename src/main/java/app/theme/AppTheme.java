package app.theme;

/** App theme choice; stored in the settings by name. */
public enum AppTheme {
    LIGHT,
    DARK,
    AUTO
}
