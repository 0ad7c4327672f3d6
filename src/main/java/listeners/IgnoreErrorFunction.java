package listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


/**
 * Stateless completion handler for Preferences: the cause (a Throwable or null) is ignored.
 */
public final class IgnoreErrorFunction implements Function1<Throwable, Unit> {
    @Override
    public final Unit invoke(Throwable error) {
        return Unit.INSTANCE;
    }
}
