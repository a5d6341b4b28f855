/*
 * Edits one word of the signed-in user's own list through the word editor, checking both the
 * screens and the test server's stored records. In each test, the callback passed to openOwnList
 * puts a word on the server before the detail is opened. The first test changes the word and its
 * translation, removes the picture and saves. It then checks the detail screen, the server's word
 * record and its file store. The second test recreates the activity in the middle of an edit and
 * checks that the changed translation is still shown.
 */
package com.dornevan.lerni.ui

import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.shows
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** J16: a word edited from its detail: word and translation changed, picture removed. */
// Native graphics: the screens show picked and downloaded pictures through ImageView.setImageURI,
// which legacy graphics cannot decode
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class EditWordTest {

    @Before
    fun startServer() {
        // The property is only read, not used, so each test touches the shared server before any
        // screen can reach it.
        TestServer.server
        installPicassoProvider()
    }

    @Test
    fun changedWordSavedAndPictureRemoved() {
        val server = TestServer.server
        // The seeding callback fills this in, so it holds the id only once openOwnList has
        // returned.
        var wordId = ""
        // The word is given a picture so the test can check that removing it clears both the
        // reference and the stored file.
        val (activity, _) = openOwnList("j16@lerni.test", "Farm") { token, id -> wordId = giveWord(token, id, "cow", "krowa", picture = png()) }
        activity.openWord("cow")
        activity.click(R.id.toolbar_edit_btn)
        // Starts from the word's values, its picture downloaded
        waitUntil { activity.shows(R.id.input_wordedit_title) && activity.text(R.id.wordedit_image_text) == activity.getString(R.string.wl_editCover) }
        // The title input holds the word and the info row holds the translation, in that order.
        assertEquals(listOf("cow", "krowa"), listOf(activity.text(R.id.input_wordedit_title), activity.text(R.id.wordinfo_item_text)))

        activity.click(R.id.wordinfo_item_edit)
        activity.answerInfoEdit("byk")
        // The editor is shown again after the translation dialog closes, before the word is typed.
        waitUntil { activity.shows(R.id.wordedit_image) }
        activity.type(R.id.input_wordedit_title, "bull")
        activity.click(R.id.wordedit_image)
        // Tapping the picture opens a dialog, and its remove option clears the picture before
        // saving.
        tapInDialog(activity.getString(R.string.alert_remove))
        activity.click(R.id.toolbar_save_btn)

        // Back on the detail with the saved values
        waitUntil { activity.shows(R.id.worddetail_title) && activity.text(R.id.worddetail_title) == "bull" }
        assertEquals("byk", activity.text(R.id.worddetail_translation))
        // The word record and the file store are read together while holding the server's monitor.
        synchronized(server) {
            val word = server.words.getValue(wordId)
            assertEquals(listOf("bull", "byk", null), listOf(word.word, word.translation, word.picture))
            // The picture's stored file is keyed by the word id plus "-pic", and it must be gone
            // as well, not just the word's reference to it.
            check("$wordId-pic" !in server.files)
        }
    }

    /** A changed translation is still there after a rotation. */
    @Test
    fun anEditSurvivesARotation() {
        // The controller is kept and passed to openOwnList so that the same activity can be
        // recreated later.
        val app = Robolectric.buildActivity(MainActivity::class.java)
        val (activity, _) = openOwnList("j16r@lerni.test", "Barn", app) { token, id -> giveWord(token, id, "hen", "kura") }
        activity.openWord("hen")
        activity.click(R.id.toolbar_edit_btn)
        waitUntil { activity.shows(R.id.wordinfo_item_edit) }
        activity.click(R.id.wordinfo_item_edit)
        activity.answerInfoEdit("kurczak")
        waitUntil { activity.shows(R.id.wordinfo_item_text) && activity.text(R.id.wordinfo_item_text) == "kurczak" }

        // Recreating replaces the activity, so every read after this goes through app.get() and
        // not through the old activity.
        app.recreate()
        waitUntil { app.get().shows(R.id.wordinfo_item_text) }
        assertEquals("kurczak", app.get().text(R.id.wordinfo_item_text))
    }
}
