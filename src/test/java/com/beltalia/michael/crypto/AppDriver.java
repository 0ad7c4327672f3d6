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
        return launch();
    }

    /** Starts the app with the settings as they stand. */
    static AppDriver launch() {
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

    /**
     * The row at a position of a list as the screen shows it: once the list holds it, the list is
     * scrolled to it, as a finger would, and laid out by the screen's own layout pass.
     */
    View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null && !list.isLayoutRequested());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The views of a type on the screen, in the order of its view tree. */
    <T extends View> java.util.List<T> views(Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        collect(screen().getView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> type, java.util.List<T> found) {
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), type, found);
            }
        }
    }

    /** Every chip the screen shows acts on a tap, unless it toggles or only labels. */
    void assertShownChipsAct() {
        for (com.google.android.material.chip.Chip chip : views(com.google.android.material.chip.Chip.class)) {
            if (chip.isShown() && chip.isClickable() && !chip.isCheckable() && !chip.hasOnClickListeners()) {
                throw new AssertionError("a chip that does nothing on " + screen() + ": " + chip);
            }
        }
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
        click(view(id));
    }

    /**
     * Taps a view as a finger does: scrolled into view, it must be shown on screen with a size
     * and not lie wholly outside its window.
     */
    void click(View v) {
        assertTappable(v).performClick();
        idle();
    }

    /** Presses a view long, with the same condition as a tap. */
    void longClick(View v) {
        assertTappable(v).performLongClick();
        idle();
    }

    /**
     * Touches the middle of a view as a finger does: the touch goes to whatever view takes it
     * there (the view, or the row it sits in when it takes no taps); held, it is a long press.
     */
    void touch(View v, boolean held) {
        assertTappable(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down,
                android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(held ? 1000 : 50));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down,
                android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps the up arrow of the screen's top bar. */
    void clickUp() {
        androidx.appcompat.widget.Toolbar bar = views(androidx.appcompat.widget.Toolbar.class).get(0);
        java.util.ArrayList<View> up = new java.util.ArrayList<>();
        bar.findViewsWithText(up, bar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(up.get(0));
    }

    private View assertTappable(View v) {
        if (v != null) {
            // a finger drags a bottom sheet up and scrolls to the view
            for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
                android.view.ViewGroup.LayoutParams lp = ((View) p).getLayoutParams();
                if (lp instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
                        && ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) lp).getBehavior()
                        instanceof com.google.android.material.bottomsheet.BottomSheetBehavior) {
                    com.google.android.material.bottomsheet.BottomSheetBehavior.from((View) p)
                            .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
                    idle();
                }
            }
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            idle();
        }
        if (v == null || !v.isShown() || v.getWidth() == 0 || v.getHeight() == 0
                || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            throw new AssertionError("not tappable on " + screen() + ": " + v + " shown="
                    + (v != null && v.isShown()) + " size=" + (v == null ? "none" : v.getWidth() + "x" + v.getHeight()));
        }
        return v;
    }
}
