/*
 * Drives a word's detail screen from start to end. A list owned by the signed-in account gets one
 * word with a picture and two examples, and openWord taps that word's row. The test then checks
 * the title, translation, examples, picture and sound. Last, it removes the word through the
 * toolbar menu and checks both the server and the list.
 */
package com.dornevan.lerni.ui

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.shows
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Opens the word [word] from the open list detail. */
internal fun Activity.openWord(word: String) {
    // The row may not exist yet when the list detail first shows, so its presence is awaited
    // first; rows match on the from-word text, so with duplicate words the first row in adapter
    // order is opened.
    waitUntil { rowsOf(R.id.wordlistdetail_rv).any { it.findViewById<TextView>(R.id.text_worditem_from).text.toString() == word } }
    rowsOf(R.id.wordlistdetail_rv).first { it.findViewById<TextView>(R.id.text_worditem_from).text.toString() == word }
        .findViewById<View>(R.id.worditem_layout_details).performClick()
    waitUntil { shows(R.id.worddetail_title) }
}

/** J14: a word's detail with its picture, sound and examples; deleting it from an own list. */
@RunWith(RobolectricTestRunner::class)
class WordDetailTest {

    @Before
    fun startServer() {
        TestServer.server
        installPicassoProvider()
    }

    @Test
    fun showsPictureSoundExamplesAndDeletes() {
        val server = TestServer.server
        var wordId = ""
        // wordId is captured from the setup lambda so that the sound URL and the server check
        // below can refer to the same word.
        val (activity, _) = openOwnList("j14@lerni.test", "Farm") { token, id ->
            wordId = giveWord(token, id, "cow", "krowa", """[{"sentence":"The cow eats.","translation":"Krowa je."},{"sentence":"Milk the cow!","translation":"Wydoj krowe!"}]""", png())
        }
        // Host setup: the sound URL the server gives is known to the media player
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("${server.url}sounds/$wordId.wav"), ShadowMediaPlayer.MediaInfo(400, 0))
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        activity.openWord("cow")

        assertEquals(listOf("cow", "krowa"), listOf(activity.text(R.id.worddetail_title), activity.text(R.id.worddetail_translation)))
        // Each example is rendered as sentence, newline, translation, then a blank line, including
        // after the last example.
        assertEquals("The cow eats.\nKrowa je.\n\nMilk the cow!\nWydoj krowe!\n\n", activity.text(R.id.worddetail_examples))
        waitForPicture { activity.findViewById<ImageView>(R.id.worddetail_image).drawable is BitmapDrawable }
        activity.click(R.id.worddetail_sound_layout)
        waitUntil { player?.isPlaying == true }

        activity.click(R.id.toolbar_more_btn)
        tapInDialog(activity.getString(R.string.alert_remove))
        waitUntil { activity.shows(R.id.text_wordlistdetail_title) && activity.text(R.id.text_wordlistdetail_title) == "Farm" }
        // The removal must reach the server, so the id must be gone from server.words, and the
        // list detail must then show no rows.
        check(wordId !in server.words)
        check(activity.rowsOf(R.id.wordlistdetail_rv).isEmpty())
    }
}
