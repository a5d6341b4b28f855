// Stand-in for the Kotlin extension `Firebase.analytics` of Firebase Analytics
// (com.google.firebase:firebase-analytics-ktx), which no registry serves.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

// One instance for the whole app, as the app's screens and activity all log into the same one.
private val instance by lazy { FirebaseAnalytics() }

/** The app's analytics instance. */
val Firebase.analytics: FirebaseAnalytics
    get() = instance
