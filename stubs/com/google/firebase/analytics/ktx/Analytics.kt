// Stand-in for Firebase Analytics' older ktx extension `Firebase.analytics` on
// com.google.firebase.ktx.Firebase (Java: ktx.AnalyticsKt.getAnalytics): returns the in-memory
// FirebaseAnalytics stand-in (no FirebaseApp needed).
@file:JvmName("AnalyticsKt")

package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    // The stand-in keeps one process-wide instance and needs no context.
    get() = FirebaseAnalytics.getInstance(null)
