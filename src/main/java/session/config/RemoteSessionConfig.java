/*
 * Supplies session settings from the application's manifest meta-data. The constructor reads the
 * meta-data bundle once through PackageManager, and the three getters look up fixed keys in that
 * snapshot. Each getter returns null when its key is absent, so callers can tell an unset value
 * from false or zero. fetchSessionConfig fetches nothing and defers to the interface's default.
 */
package session.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class RemoteSessionConfig implements SessionConfigSource {
    private final Bundle metaData;

    public RemoteSessionConfig(Context context) {
        try {
            Intrinsics.e(context, "context");
            PackageManager pm = context.getPackageManager();
            String pkg = context.getPackageName();
            ApplicationInfo ai = pm.getApplicationInfo(pkg, 128);
            Bundle metaData = ai.metaData;
            Bundle metaDataResult;
            // A missing meta-data bundle becomes Bundle.EMPTY, so the getters need no null check
            // and simply report every key as absent.
            if (metaData == null) {
                metaDataResult = Bundle.EMPTY;
            } else {
                metaDataResult = metaData;
            }
            this.metaData = metaDataResult;
        } catch (Throwable thrown) {
            // Any failure, including the checked exception getApplicationInfo throws when the
            // package is not found, is rethrown unchanged; rethrow throws before it can return.
            throw rethrow(thrown);
        }
    }

    @Override // session.config.SessionConfigSource
    public Boolean isSessionEnabled() {
        Boolean result;
        // If the key holds a non-boolean value, Bundle.getBoolean returns false rather than null.
        if (metaData.containsKey("firebase_sessions_enabled")) {
            result = metaData.getBoolean("firebase_sessions_enabled");
        } else {
            result = null;
        }
        return result;
    }

    @Override // session.config.SessionConfigSource
    public Duration getSessionRestartTimeout() {
        Duration result = null;
        if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The stored integer is paired with DurationUnit.SECONDS, so a value of 1800 is taken
            // as 1800 seconds; a non-integer value reads as 0.
            int timeoutSeconds = metaData.getInt("firebase_sessions_sessions_restart_timeout");
            long duration = DurationKt.o(
                    timeoutSeconds,
                    DurationUnit.SECONDS);
            result = Duration.j(duration);
        }
        return result;
    }

    @Override // session.config.SessionConfigSource
    public Double getSessionSamplingRate() {
        Double result;
        if (metaData.containsKey("firebase_sessions_sampling_rate")) {
            result = metaData.getDouble("firebase_sessions_sampling_rate");
        } else {
            result = null;
        }
        return result;
    }

    @Override // session.config.SessionConfigSource
    public Object fetchSessionConfig(Continuation continuation) {
        return SessionConfigSource.DefaultImpls.defaultFetchSessionConfig(this, continuation);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final Companion Companion = new Companion(null);
}
