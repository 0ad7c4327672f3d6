package com.beltalia.michael.crypto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app for the tests: starts MainActivity and moves through its navigation graph. */
final class AppDriver {
    final MainActivity activity;

    private AppDriver(MainActivity activity) {
        this.activity = activity;
    }

    /** Starts the app as a returning user (the first-start welcome page already seen). */
    static AppDriver start() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_is_first_start", false).commit();
        AppDriver driver = new AppDriver(Robolectric.buildActivity(MainActivity.class).setup().get());
        driver.idle();
        return driver;
    }

    /**
     * Each test has a fresh application, but the database, the settings store and the file
     * provider's paths are singletons that outlive it within the test JVM: a test starts by
     * emptying the tables, putting the settings back to their defaults and forgetting the paths.
     */
    static void resetStorage() {
        try {
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        android.app.Application application = RuntimeEnvironment.getApplication();
        com.beltalia.michael.crypto.database.AppDatabase.getInstance(application).clearAllTables();
        settingDefault((store, done) -> store.setHashValuesUppercase(false, done));
        settingDefault((store, done) -> store.setKeystoreAuthentication(false, done));
        settingDefault((store, done) -> store.setKeystoreKeyMasking(false, done));
        settingDefault((store, done) -> store.setHapticFeedback(true, done));
        settingDefault((store, done) -> store.setAllowScreenshots(true, done));
        settingDefault((store, done) -> store.setMaterialYou(false, done));
        settingDefault((store, done) -> store.setAppTheme(app.theme.AppTheme.AUTO, done));
    }

    /** Runs one of the settings store's suspending setters to its end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void settingDefault(
            java.util.function.BiFunction<app.settings.SettingsStore, kotlin.coroutines.Continuation, Object> setter) {
        app.settings.SettingsStore settings = new app.settings.SettingsStore(RuntimeEnvironment.getApplication());
        try {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> setter.apply(settings, continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper (and its clock) run until the condition holds, for work that ends on
     * another thread (Room's observed queries, key generation, background computations); fails
     * after twenty seconds.
     */
    void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 20 s on " + screen());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getNavController();
    }

    /** Navigates to a destination or action, as the screens do, and lets it settle. */
    void navigate(int id, Bundle args) {
        nav().navigate(id, args);
        idle();
    }

    /** Opens a tool through the host, as a click in a tool category does. */
    void openTool(String toolId) {
        activity.onToolSelected(toolId);
        idle();
    }

    /** The screen now shown (the current navigation destination's fragment). */
    Fragment screen() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        java.util.List<Fragment> shown = host.getChildFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    int currentDestination() {
        return nav().getCurrentDestination().getId();
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        View v = screen().getView() != null ? screen().getView().findViewById(id) : null;
        return (T) (v != null ? v : activity.findViewById(id));
    }

    /** Types text into a field of the screen, as a user would. */
    void type(int id, String text) {
        ((android.widget.TextView) view(id)).setText(text);
        idle();
    }

    /** The text a view of the screen shows. */
    String text(int id) {
        return ((android.widget.TextView) view(id)).getText().toString();
    }

    void click(int id) {
        View v = view(id);
        v.performClick();
        idle();
    }
}
