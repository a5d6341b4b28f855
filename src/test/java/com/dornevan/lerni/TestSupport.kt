package com.dornevan.lerni

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds: results of IO-thread work reach the main thread as
 * posted messages, so the test keeps idling it (bounded in time) the way the running app would.
 */
fun waitUntil(timeoutMillis: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $timeoutMillis ms")
        Thread.sleep(20)
    }
}
