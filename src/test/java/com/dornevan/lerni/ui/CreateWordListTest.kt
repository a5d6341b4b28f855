package com.dornevan.lerni.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.ui.browse.dictionariesPage
import com.dornevan.lerni.ui.browse.rows
import com.dornevan.lerni.ui.browse.signInLearningEnglish
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

// Steps the editing tests share: what a user's finger does on these screens.

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Waits for what Picasso loads: its dispatcher thread hands results over in batches after a
 * delay on the (test-controlled) clock, so the clock is moved on while waiting.
 */
internal fun waitForPicture(done: () -> Boolean) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); done() }

internal fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

internal fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text).also { idle() }

/** The views under [root] (itself included) for which [match] holds, depth first. */
internal fun View.find(match: (View) -> Boolean): List<View> =
    (if (match(this)) listOf(this) else emptyList()) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(match) } } ?: emptyList())

/** Taps the row or button showing [text] under [root]: its nearest clickable ancestor, or the row's check box. */
internal fun View.tapText(text: String) {
    var v: View = find { it is TextView && it.text.toString() == text }.first()
    while (!v.hasOnClickListeners() && v.parent !is RecyclerView && v.parent is View) v = v.parent as View
    if (v.hasOnClickListeners()) v.performClick() else v.find { it is CompoundButton }.first().performClick()
    idle()
}

/** Taps [text] in the dialog or sheet shown last. */
internal fun tapInDialog(text: String) = ShadowDialog.getLatestDialog().window!!.decorView.tapText(text)

/** Types into the InfoEdit inputs in order, then saves there. */
internal fun Activity.answerInfoEdit(vararg texts: String) {
    waitUntil { shows(R.id.infoedit_layout) }
    val inputs = findViewById<View>(R.id.infoedit_layout).find { it.id == R.id.input_info }
    texts.forEachIndexed { i, t -> (inputs[i] as EditText).setText(t) }
    click(R.id.toolbar_save_btn)
}

/** A small PNG picture. */
internal fun png(width: Int = 32, height: Int = 18): ByteArray =
    java.io.ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

/** A picture written to the app's cache, as the picker leaves a cropped one. */
internal fun Activity.pictureFile(name: String): File = File(cacheDir, "$name.png").also { it.writeBytes(png()) }

/** Answers the picker the screen started with the picked file, as the image picker does. */
internal fun Activity.deliverPicture(file: File) {
    val started = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    idle()
}

/** Rows of the RecyclerView [id] under this view. */
internal fun View.rowsOf(id: Int): List<View> = findViewById<RecyclerView>(id).rows()

internal fun Activity.rowsOf(id: Int) = window.decorView.rowsOf(id)

/** J12: a new list from the dashboard "+", with its name, info, level, tags and cover. */
// Native graphics: the screens show picked and downloaded pictures through ImageView.setImageURI,
// which legacy graphics cannot decode
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CreateWordListTest {

    private val server get() = TestServer.server

    @Before
    fun startServer() {
        TestServer.server
        installPicassoProvider()
    }

    @Test
    fun newListWithCoverShowsUnderMyLists() {
        val activity = openNewList("j12@lerni.test")

        activity.type(R.id.input_wordlistedit_title, "Kitchen")
        activity.type(R.id.input_wordlistedit_info, "Pots and pans")
        activity.click(R.id.wordlist_level_set_text)
        waitUntil { activity.shows(R.id.infoedit_layout) }
        activity.findViewById<View>(R.id.infoedit_layout).tapText(activity.getString(R.string.level_hard))
        waitUntil { activity.shows(R.id.input_wordlistedit_title) }

        // Tags: add three, edit the second, remove the first
        activity.click(R.id.wordlistedit_more_tags_btn)
        activity.answerInfoEdit("#food cooking pots")
        waitUntil { activity.rowsOf(R.id.wordlistedit_tags_rv).size == 3 }
        activity.rowsOf(R.id.wordlistedit_tags_rv)[1].findViewById<View>(R.id.tagdetail_item_edit).performClick()
        activity.answerInfoEdit("baking")
        waitUntil { activity.rowsOf(R.id.wordlistedit_tags_rv).size == 3 }
        activity.rowsOf(R.id.wordlistedit_tags_rv)[0].findViewById<View>(R.id.tagdetail_item_delete).performClick()
        idle()

        // Cover from the gallery
        activity.click(R.id.wordlistedit_image_layout)
        tapInDialog(activity.getString(R.string.alert_photoLibrary))
        val cover = activity.pictureFile("picked_cover")
        activity.deliverPicture(cover)
        assertEquals(activity.getString(R.string.wl_editCover),
            activity.findViewById<TextView>(R.id.wordlistedit_image_text).text.toString())

        activity.click(R.id.toolbar_save_btn)
        waitUntil { activity.shows(R.id.wordlist_tablayout) }

        val saved = synchronized(server) { server.lists.values.single { it.name == "Kitchen" } }
        assertEquals(listOf("Pots and pans", "english", "polish", "hard", listOf("baking", "pots")),
            listOf(saved.info, saved.langOriginal, saved.langTranslation, saved.level, saved.tags))
        assertArrayEquals(cover.readBytes(), server.files.getValue(saved.image!!).second)

        // My lists shows it with the cover the server serves
        waitForPicture {
            activity.dictionariesPage(0).rowsOf(R.id.wordlist_recycler_view).any { row ->
                row.findViewById<TextView>(R.id.wordlist_item_title).text.toString() == "Kitchen" &&
                    row.findViewById<ImageView>(R.id.wordlist_item_image).drawable is BitmapDrawable
            }
        }
    }

    private fun openNewList(email: String) = launchAfter(email).also { activity ->
        waitUntil { activity.findViewById<View>(R.id.wordlist_fab)?.hasOnClickListeners() == true }
        activity.click(R.id.wordlist_fab)
        waitUntil { activity.shows(R.id.input_wordlistedit_title) }
    }

    private fun launchAfter(email: String): androidx.fragment.app.FragmentActivity {
        signInLearningEnglish(email)
        return launchApp()
    }

    private fun Activity.pickLanguage(setButton: Int, language: Int) {
        click(setButton)
        waitUntil { shows(R.id.infoedit_layout) }
        findViewById<View>(R.id.infoedit_layout).tapText(getString(language))
        waitUntil { shows(R.id.input_wordlistedit_title) }
    }

    @Test
    fun emptyNameAndEmptyTagAreRefusedPickedLanguagesSaveWithoutCover() {
        val activity = openNewList("j12-rules@lerni.test")
        val owner = synchronized(server) { server.users.values.single { it.email == "j12-rules@lerni.test" }.id }
        // Empty name: nothing is sent
        activity.click(R.id.toolbar_save_btn)
        Thread.sleep(300)
        idle()
        check(activity.shows(R.id.input_wordlistedit_title) && server.lists.values.none { it.ownerId == owner })
        // An empty tag cannot be saved on InfoEdit
        activity.click(R.id.wordlistedit_more_tags_btn)
        waitUntil { activity.shows(R.id.infoedit_layout) }
        check(!activity.shows(R.id.toolbar_save_btn))
        activity.click(R.id.toolbar_back_btn)
        waitUntil { activity.shows(R.id.input_wordlistedit_title) }

        activity.pickLanguage(R.id.wordlist_lang_from_set, R.string.lang_german)
        activity.pickLanguage(R.id.wordlist_lang_to_set, R.string.lang_english)
        assertEquals(activity.getString(R.string.lang_german), activity.text(R.id.wordlist_lang_from_text))
        activity.type(R.id.input_wordlistedit_title, "Verbs")
        activity.click(R.id.toolbar_save_btn)
        waitUntil { activity.shows(R.id.wordlist_tablayout) }
        val saved = synchronized(server) { server.lists.values.single { it.ownerId == owner } }
        assertEquals(listOf("Verbs", "german", "english", "easy", null), listOf(saved.name, saved.langOriginal, saved.langTranslation, saved.level, saved.image))
    }

    @Test
    fun newListSavedForItsFirstWordIsDeletedWhenLeftWithoutSaving() {
        val activity = openNewList("j12-leave@lerni.test")
        activity.type(R.id.input_wordlistedit_title, "Draft")
        // A new list is saved before its first word can be added
        activity.click(R.id.wordlistedit_more_words_btn)
        waitUntil { activity.shows(R.id.input_wordedit_title) }
        val id = synchronized(server) { server.lists.values.single { it.name == "Draft" }.id }
        activity.click(R.id.toolbar_back_btn)
        waitUntil { activity.shows(R.id.input_wordlistedit_info) }
        activity.type(R.id.input_wordlistedit_info, "changed")
        activity.click(R.id.toolbar_back_btn)
        tapInDialog(activity.getString(R.string.alert_no))
        waitUntil { activity.shows(R.id.wordlist_tablayout) }
        check(id !in server.lists)
    }
}
