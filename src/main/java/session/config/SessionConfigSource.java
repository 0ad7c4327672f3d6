/*
 * Contract for session-setting sources whose getters return null when unset; DefaultImpls supplies
 * a fetchSessionConfig that ignores its arguments and returns a fixed static value.
 */
package session.config;

import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface SessionConfigSource {
    public Boolean isSessionEnabled();
    public Duration getSessionRestartTimeout();
    public Double getSessionSamplingRate();
    public Object fetchSessionConfig(Continuation continuation);

    public static abstract class DefaultImpls {
        public static Object defaultFetchSessionConfig(SessionConfigSource $this, Continuation continuation) {
            return A5.A_2.a;
        }
    }
}
