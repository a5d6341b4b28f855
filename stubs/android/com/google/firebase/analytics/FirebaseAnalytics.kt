// Stand-in for FirebaseAnalytics of Firebase Analytics (com.google.firebase:firebase-analytics),
// which no registry serves. It sends nothing anywhere: it keeps the collection flag, writes each
// event taken to the log and keeps it in loggedEvents, where a test can read it.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {

    /** Events taken while collection was enabled, oldest first: name and parameters. */
    val loggedEvents = mutableListOf<Pair<String, Bundle?>>()

    // Collection is on until the app switches it off.
    private var collectionEnabled = true

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    /**
     * Events logged while collection is disabled are dropped. The parameters are copied, so later
     * changes to the caller's bundle do not alter the kept event.
     */
    fun logEvent(name: String, params: Bundle?) {
        if (!collectionEnabled) return
        val kept = params?.let { Bundle(it) }
        Log.d(TAG, "event $name $kept")
        loggedEvents.add(name to kept)
    }

    /** Parameter names of the standard events. */
    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    /** Names of the standard events. */
    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    private companion object {
        const val TAG = "FirebaseAnalytics"
    }
}
