package com.dornevan.lerni

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dornevan.lerni.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): starts the stub API server, launches LerniApplication and
 * MainActivity under Robolectric pointed at it, and prints the screen the app opens with.
 * Its name keeps it out of the test run; `mvn -B test -Dtest=LerniStart` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class LerniStart {

    @Test
    fun start() {
        println("API server replacement at ${TestServer.server.url}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = { collectTexts(activity.window.decorView) }
        waitUntil { texts().isNotEmpty() }
        println("The app opens with: " + texts().joinToString(" | "))
    }

    private fun collectTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { collectTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
