package listeners;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class AppThemeSummaryFunction implements O5.l_2 {
    public final Preferences preferences;

    public AppThemeSummaryFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * p1 is cast to String. Null passes through, and other types throw ClassCastException.
     */
    @Override
    public final Object k(Object p1) {
        return Preferences.forwardAppThemeSummary(this.preferences, (String) p1);
    }
}
