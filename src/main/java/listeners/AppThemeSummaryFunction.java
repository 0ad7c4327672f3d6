/*
 * Lets Kotlin code that expects a one-argument function pass theme strings to a Preferences object
 * fixed at construction.
 */
package listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class AppThemeSummaryFunction implements Function1<String, Unit> {
    public final Preferences preferences;

    public AppThemeSummaryFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Passes the emitted theme name to Preferences.updateAppThemeSummary.
     */
    @Override
    public final Unit invoke(String theme) {
        this.preferences.updateAppThemeSummary(theme);
        // Function1 must return a value, so Unit.INSTANCE stands in for no result.
        return Unit.INSTANCE;
    }
}
