// Stand-in for Firebase Analytics' FirebaseAnalytics: records logged events in memory and sends
// nothing anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    /** Keeps the newest events only, so a long session cannot grow the list without end. */
    private static final int MAX_EVENTS = 1000;

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    /** One instance for the whole process, as in the library; the context is not needed. */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Records the event (with a copy of its parameters); nothing is sent. */
    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            if (events.size() == MAX_EVENTS) {
                events.remove(0);
            }
            events.add(Pair.create(name, params == null ? null : new Bundle(params)));
        }
    }
}
