/*
 * Adds a word through the screens: opens one of the user's own lists, goes to its edit screen,
 * types the word, enters a translation and an example through dialogs, picks a picture and saves.
 * The first test then checks the word's row with a decoded bitmap, and the server's stored word,
 * example and picture bytes. The second test checks that a word without a translation is not sent,
 * and that a server "not found" keeps the word screen open and shows a toast.
 */
package com.dornevan.lerni.ui

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.shows
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** J15: a word added from the list's edit screen, with translation, example and picture. */
// Native graphics: the screens show picked and downloaded pictures through ImageView.setImageURI,
// which legacy graphics cannot decode
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AddWordTest {

    /**
     * A getter, so each use reads the shared TestServer instance.
     */
    private val server get() = TestServer.server

    @Before
    fun startServer() {
        TestServer.server
        // Picasso's provider has to exist before any screen loads a picture.
        installPicassoProvider()
    }

    @Test
    fun addedWordShowsInTheListWithItsPicture() {
        // The list id is kept so the saved word can be found on the server.
        val (activity, id) = openOwnList("j15@lerni.test", "Tools") { _, _ -> }
        activity.click(R.id.toolbar_edit_btn)
        waitUntil { activity.shows(R.id.wordlistedit_more_words_btn) }
        activity.click(R.id.wordlistedit_more_words_btn)
        waitUntil { activity.shows(R.id.input_wordedit_title) }

        activity.type(R.id.input_wordedit_title, "spade")
        activity.click(R.id.wordedit_add_translation_btn)
        // The translation goes in through a dialog; the test waits for the translation section
        // before adding an example.
        activity.answerInfoEdit("łopata")
        waitUntil { activity.shows(R.id.wordedit_translation_layout) }
        activity.click(R.id.wordedit_more_examples_btn)
        activity.answerInfoEdit("I dig with a spade.", "Kopię łopatą.")
        waitUntil { activity.shows(R.id.input_wordedit_title) }
        activity.click(R.id.wordedit_image)
        // Choosing the photo library and then delivering the file acts as the picker's result.
        tapInDialog(activity.getString(R.string.alert_photoLibrary))
        val picture = activity.pictureFile("picked_word")
        activity.deliverPicture(picture)
        activity.click(R.id.toolbar_save_btn)

        // Back on the list's edit screen with the new word and the picture the server serves
        waitForPicture {
            // Waits until a "spade" row exists and its ImageView holds a BitmapDrawable, which
            // requires the downloaded picture to have been decoded.
            activity.shows(R.id.wordlistedit_words_rv) && activity.rowsOf(R.id.wordlistedit_words_rv).any {
                it.findViewById<TextView>(R.id.text_worditem_from).text.toString() == "spade" &&
                    it.findViewById<ImageView>(R.id.image_worditem).drawable is BitmapDrawable
            }
        }
        // single() fails unless exactly one "spade" word is stored in this list.
        val word = synchronized(server) { server.words.values.single { it.listId == id && it.word == "spade" } }
        assertEquals("łopata", word.translation)
        // Examples are stored as maps keyed by sentence and translation.
        assertEquals(listOf("I dig with a spade." to "Kopię łopatą."), word.examples.map { it["sentence"] to it["translation"] })
        // The server must hold exactly the bytes of the picked file.
        assertArrayEquals(picture.readBytes(), server.files.getValue(word.picture!!).second)
    }

    @Test
    fun wordNeedsATranslationAndAFailedSaveShowsTheServerError() {
        val (activity, id) = openOwnList("j15-rules@lerni.test", "Gone") { _, _ -> }
        activity.click(R.id.toolbar_edit_btn)
        waitUntil { activity.shows(R.id.wordlistedit_more_words_btn) }
        activity.click(R.id.wordlistedit_more_words_btn)
        waitUntil { activity.shows(R.id.input_wordedit_title) }
        activity.type(R.id.input_wordedit_title, "ghost")
        // Without a translation nothing is sent
        activity.click(R.id.toolbar_save_btn)
        // The save button is still shown and no progress bar appears, so no request was started.
        check(activity.shows(R.id.toolbar_save_btn) && !activity.shows(R.id.toolbar_progress))

        activity.click(R.id.wordedit_add_translation_btn)
        activity.answerInfoEdit("duch")
        waitUntil { activity.shows(R.id.wordedit_translation_layout) }
        activity.type(R.id.input_wordedit_title, "ghost")
        // The list is deleted elsewhere meanwhile: the server's "not found" is shown, the screen stays
        synchronized(server) { server.lists.remove(id) }
        activity.click(R.id.toolbar_save_btn)
        // The toast must match the app's errorMsg_notFound string, which shows the server key was
        // mapped to its text.
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.errorMsg_notFound) }
        check(activity.shows(R.id.toolbar_save_btn) && !activity.shows(R.id.toolbar_progress) && activity.shows(R.id.input_wordedit_title))
    }
}
