// Stand-in for ParametersBuilder of Firebase Analytics (com.google.firebase:firebase-analytics-ktx),
// which no registry serves. It collects event parameters into a Bundle.
package com.google.firebase.analytics.ktx

import android.os.Bundle

class ParametersBuilder {

    /** The parameters added so far, to pass to FirebaseAnalytics.logEvent. */
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun param(key: String, value: Long) {
        bundle.putLong(key, value)
    }
}
