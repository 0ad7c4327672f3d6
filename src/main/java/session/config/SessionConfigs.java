/*
 * Immutable value holder for five session settings, any of which may be null to mean unset. Its
 * equals, hashCode and toString all cover the same five fields, so adding a field means updating
 * all three to keep equal objects hashing alike.
 */
package session.config;

import kotlin.jvm.internal.Intrinsics;

/**
 * The configuration settings for Firebase Sessions.
 */
public final class SessionConfigs {
    private final Boolean sessionEnabled;
    private final Double sessionSamplingRate;
    /**
     * The restart timeout and cache duration are plain Integers here, not Duration values like
     * those SessionConfigSource returns.
     */
    private final Integer sessionRestartTimeout;
    private final Integer cacheDuration;
    private final Long cacheUpdatedTime;

    public SessionConfigs(
            Boolean sessionEnabled,
            Double sessionSamplingRate,
            Integer sessionRestartTimeout,
            Integer cacheDuration,
            Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    public Integer getCacheDuration() {
        return cacheDuration;
    }

    public Long getCacheUpdatedTime() {
        return cacheUpdatedTime;
    }

    public Boolean isSessionEnabled() {
        return sessionEnabled;
    }

    public Integer getSessionRestartTimeout() {
        return sessionRestartTimeout;
    }

    public Double getSessionSamplingRate() {
        return sessionSamplingRate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionConfigs)) return false;

        SessionConfigs that = (SessionConfigs) other;
        // Fields are checked in declaration order and the first mismatch returns false; because
        // the class is final, the instanceof test admits only SessionConfigs itself.
        if (!Intrinsics.a(this.sessionEnabled, that.sessionEnabled)) return false;
        if (!Intrinsics.a(this.sessionSamplingRate, that.sessionSamplingRate)) return false;
        if (!Intrinsics.a(this.sessionRestartTimeout, that.sessionRestartTimeout)) return false;
        if (!Intrinsics.a(this.cacheDuration, that.cacheDuration)) return false;
        if (!Intrinsics.a(this.cacheUpdatedTime, that.cacheUpdatedTime)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0. Example: with only cacheDuration set to 5, the result steps
        // 0, 0, 0, 5, then 31*5+0 = 155.
        int result = sessionEnabled != null ? sessionEnabled.hashCode() : 0;
        result = 31 * result + (sessionSamplingRate != null ? sessionSamplingRate.hashCode() : 0);
        result = 31 * result + (sessionRestartTimeout != null ? sessionRestartTimeout.hashCode() : 0);
        result = 31 * result + (cacheDuration != null ? cacheDuration.hashCode() : 0);
        result = 31 * result + (cacheUpdatedTime != null ? cacheUpdatedTime.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Example output with all fields null: SessionConfigs(sessionEnabled=null,
        // sessionSamplingRate=null, sessionRestartTimeout=null, cacheDuration=null,
        // cacheUpdatedTime=null).
        return "SessionConfigs(sessionEnabled=" + sessionEnabled +
                ", sessionSamplingRate=" + sessionSamplingRate +
                ", sessionRestartTimeout=" + sessionRestartTimeout +
                ", cacheDuration=" + cacheDuration +
                ", cacheUpdatedTime=" + cacheUpdatedTime + ")";
    }
}
