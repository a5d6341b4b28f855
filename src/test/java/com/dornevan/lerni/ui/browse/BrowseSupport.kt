package com.dornevan.lerni.ui.browse

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.storeSignedInAccount
import com.dornevan.lerni.waitUntil
import org.robolectric.RuntimeEnvironment

// Helpers of the browsing job tests (dictionaries, list detail, search, author lists).

private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("shared-pref", Context.MODE_PRIVATE)

/**
 * Signs in a new account and picks Polish as the interface and English as the learning language
 * (the seed's featured English→Polish lists); returns the account's auth token.
 */
fun signInLearningEnglish(email: String): String {
    storeSignedInAccount(email)
    prefs.edit().putString("APPLICATION_LANGUAGE", "pl").putString("APPLICATION_COUNTRY", "PL")
        .putString("LEARNING_LANGUAGE", "en").putString("LEARNING_COUNTRY", "GB").commit()
    return prefs.getString("APPLICATION_AUTH_KEY", null)!!
}

/** Calls the stub server as the account with [token] would and returns the answer's text. */
fun callServer(path: String, token: String, json: String? = null, method: String = "POST"): String {
    val connection = java.net.URL(TestServer.server.url + path).openConnection() as java.net.HttpURLConnection
    connection.requestMethod = method
    connection.setRequestProperty("Authorization", "Bearer $token")
    if (json != null) {
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
    }
    return connection.inputStream.use { String(it.readBytes()) }
}

/** Creates an English→Polish list of the token's account on the server; returns its id. */
fun createList(token: String, name: String, level: String = "easy", words: List<String> = emptyList()): String {
    val answer = callServer("wordlists/save", token, """{"name":"$name","info":"info of $name","lang_original":"english",
        "lang_translation":"polish","level":"$level","tags":[{"tag":"t-$name"}]}""")
    val id = Regex("\"id\":\"([^\"]+)\"").find(answer)!!.groupValues[1]
    words.forEach { callServer("words/save", token, """{"wordlist":"$id","word":"$it","translation":"$it-pl"}""") }
    return id
}

fun Activity.nav(): NavController = Navigation.findNavController(this, R.id.nav_host_fragment)

/** The fragment shown by the nav host. */
fun FragmentActivity.screen(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/** The view of the dictionaries tab at [position] (ViewPager2 tags its pages "f" + position), once built. */
fun FragmentActivity.dictionariesPage(position: Int): View {
    val page = { screen().childFragmentManager.findFragmentByTag("f$position")?.view }
    waitUntil { page() != null }
    return page()!!
}

/** The rows the list shows, in order. */
fun RecyclerView.rows(): List<View> = (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }

/** Texts of the rows' view [textId], in order. */
fun RecyclerView.texts(textId: Int): List<String> = rows().map { it.findViewById<android.widget.TextView>(textId).text.toString() }
