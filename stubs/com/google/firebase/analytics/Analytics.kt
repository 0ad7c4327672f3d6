// Stand-in for Firebase Analytics' Kotlin extension `Firebase.analytics` (Java: AnalyticsKt.getAnalytics):
// returns the in-memory FirebaseAnalytics stand-in (no FirebaseApp needed).
@file:JvmName("AnalyticsKt")

package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    // The stand-in keeps one process-wide instance and needs no context.
    get() = FirebaseAnalytics.getInstance(null)
