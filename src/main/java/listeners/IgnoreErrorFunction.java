package listeners;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

/**
 * Stateless. p1 must be a Throwable or null, else ClassCastException is thrown.
 */
public final class IgnoreErrorFunction implements O5.l_2 {
    @Override
    public final Object k(Object p1) {
        return Preferences.forwardIgnoreError((Throwable) p1);
    }
}
