package com.dornevan.lerni.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.installPicassoProvider
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.shows
import com.dornevan.lerni.ui.browse.callServer
import com.dornevan.lerni.ui.browse.createList
import com.dornevan.lerni.ui.browse.dictionariesPage
import com.dornevan.lerni.ui.browse.signInLearningEnglish
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Signs in, gives the account the list [name] on the server ([setUp] adds to it), and opens its detail from My lists. */
internal fun openOwnList(email: String, name: String, app: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java),
                         setUp: (token: String, id: String) -> Unit): Pair<androidx.fragment.app.FragmentActivity, String> {
    val token = signInLearningEnglish(email)
    val id = createList(token, name)
    setUp(token, id)
    val activity = app.setup().get()
    waitUntil { activity.dictionariesPage(0).rowsOf(R.id.wordlist_recycler_view).any { it.titled(name) } }
    activity.dictionariesPage(0).rowsOf(R.id.wordlist_recycler_view).first { it.titled(name) }.performClick()
    waitUntil { activity.shows(R.id.toolbar_edit_btn) }
    return activity to id
}

/** The list's cover as an earlier upload left it on the server. */
internal fun giveCover(id: String, cover: ByteArray) = TestServer.server.let { server ->
    synchronized(server) { server.files["$id-cover"] = "image/png" to cover; server.lists.getValue(id).image = "$id-cover" }
}

/** A word saved to the list on the server, with a picture as an earlier upload left it; returns its id. */
internal fun giveWord(token: String, listId: String, word: String, translation: String, examples: String = "[]", picture: ByteArray? = null): String {
    val answer = callServer("words/save", token, """{"wordlist":"$listId","word":"$word","translation":"$translation","examples":$examples}""")
    val id = Regex("\"id\":\"([^\"]+)\"").find(answer)!!.groupValues[1]
    val server = TestServer.server
    if (picture != null) synchronized(server) { server.files["$id-pic"] = "image/png" to picture; server.words.getValue(id).picture = "$id-pic" }
    return id
}

private fun View.titled(name: String) = findViewById<TextView>(R.id.wordlist_item_title).text.toString() == name

internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** J13: an own list edited from its current values (cover downloaded), cover removed, leaving unsaved, deleted. */
// Native graphics: the screens show picked and downloaded pictures through ImageView.setImageURI,
// which legacy graphics cannot decode
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class EditWordListTest {

    private val server get() = TestServer.server

    @Before
    fun startServer() {
        TestServer.server
        installPicassoProvider()
    }

    private fun Activity.openEdit() {
        click(R.id.toolbar_edit_btn)
        // The current cover arrives through the download
        waitUntil { shows(R.id.input_wordlistedit_title) && text(R.id.wordlistedit_image_text) == getString(R.string.wl_editCover) }
    }

    @Test
    fun editRemoveCoverLeaveUnsavedAndDelete() {
        val cover = png(24, 12)
        val (activity, id) = openOwnList("j13@lerni.test", "Garden") { token, id -> giveWord(token, id, "rose", "róża"); giveCover(id, cover) }
        activity.openEdit()
        assertEquals(listOf("Garden", "info of Garden"), listOf(activity.text(R.id.input_wordlistedit_title), activity.text(R.id.input_wordlistedit_info)))
        assertEquals("#t-Garden", activity.rowsOf(R.id.wordlistedit_tags_rv).single().findViewById<TextView>(R.id.tagdetail_item_chip).text)
        assertEquals("rose", activity.rowsOf(R.id.wordlistedit_words_rv).single().findViewById<TextView>(R.id.text_worditem_from).text)
        assertArrayEquals(cover, File(activity.cacheDir, "temp_wordlist_cover.png").readBytes())

        // Leaving edited asks "save before leaving?"; "no" leaves without saving
        activity.type(R.id.input_wordlistedit_title, "Garden 2")
        activity.click(R.id.toolbar_back_btn)
        val asked = activity.getString(R.string.wl_goWithoutSaving)
        check(ShadowDialog.getLatestDialog().window!!.decorView.find { it is TextView && it.text.toString() == asked }.isNotEmpty())
        tapInDialog(activity.getString(R.string.alert_no))
        waitUntil { activity.shows(R.id.text_wordlistdetail_title) && activity.text(R.id.text_wordlistdetail_title) == "Garden" }
        assertEquals("Garden", server.lists.getValue(id).name)

        // Rename and remove the cover
        activity.openEdit()
        activity.type(R.id.input_wordlistedit_title, "Backyard")
        activity.click(R.id.wordlistedit_image_layout)
        tapInDialog(activity.getString(R.string.alert_remove))
        assertEquals(activity.getString(R.string.wl_addCover), activity.text(R.id.wordlistedit_image_text))
        activity.click(R.id.toolbar_save_btn)
        waitUntil { activity.shows(R.id.text_wordlistdetail_title) && activity.text(R.id.text_wordlistdetail_title) == "Backyard" }
        synchronized(server) {
            assertEquals(null, server.lists.getValue(id).image)
            check("$id-cover" !in server.files)
        }

        // Delete from the detail's menu: gone from the server and from My lists
        activity.click(R.id.toolbar_more_btn)
        tapInDialog(activity.getString(R.string.alert_remove))
        waitUntil { activity.shows(R.id.wordlist_tablayout) }
        check(id !in server.lists)
        waitUntil { activity.dictionariesPage(0).rowsOf(R.id.wordlist_recycler_view).none { it.titled("Backyard") } }
    }
}
