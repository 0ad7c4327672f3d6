package navigation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

/**
 * Navigation that tolerates taps arriving after the screen has already left: it navigates only
 * when the current destination knows the action (or the graph holds the destination), so a
 * double tap or a stale click does not crash with IllegalArgumentException.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    public static void navigate(NavController navController, int resId) {
        navigate(navController, resId, null, null, null);
    }

    public static void navigate(NavController navController, int resId, @Nullable Bundle args) {
        navigate(navController, resId, args, null, null);
    }

    public static void navigate(NavController navController, int resId, @Nullable Bundle args,
                                @Nullable NavOptions navOptions,
                                @Nullable Navigator.Extras extras) {
        NavDestination current = navController.getCurrentDestination();
        if (current == null) {
            return;
        }
        // getAction also looks at the enclosing graphs, so global actions count.
        if (current.getAction(resId) == null
                && navController.getGraph().findNode(resId) == null) {
            return;
        }
        try {
            navController.navigate(resId, args, navOptions, extras);
        } catch (IllegalArgumentException ignored) {
            // The action is not reachable from here (for example after a double tap).
        }
    }

    public static void navigateSafe(NavController navController, int resId, @Nullable Bundle args) {
        navigate(navController, resId, args);
    }

    public static void safeNavigate(NavController navController, int resId) {
        navigate(navController, resId);
    }

    public static void safeNavigate(NavController navController, int resId, @Nullable Bundle args) {
        navigate(navController, resId, args);
    }

    public static void navigateSafely(NavController navController, int resId,
                                      @Nullable Bundle args) {
        navigate(navController, resId, args);
    }
}
