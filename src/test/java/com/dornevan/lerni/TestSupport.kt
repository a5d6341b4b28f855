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

/**
 * The API server replacement, started once per test JVM on a free port; the app reads its address
 * from lerni.api.url (Consts.API_URL), which is set before any app class is loaded.
 */
object TestServer {
    val server: stubs.server.StubServer by lazy {
        stubs.server.StubServer.start().also { System.setProperty("lerni.api.url", it.url) }
    }
}

/** Posts JSON to the stub server as any client would and returns the answer's text. */
fun postToServer(path: String, json: String): String {
    val connection = java.net.URL(TestServer.server.url + path).openConnection() as java.net.HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(json.toByteArray()) }
    return connection.inputStream.use { String(it.readBytes()) }
}

/**
 * Registers an account on the stub server and stores its tokens and the logged-in flag in the
 * app's preferences, as a finished sign-in leaves them.
 */
fun storeSignedInAccount(email: String, password: String = "secret1", nick: String = email.substringBefore('@')) {
    val answer = postToServer("account/register",
        """{"email":"$email","password":"$password","repeatPassword":"$password","nick":"$nick","tos":true}""")
    val token = { key: String -> Regex("\"$key\":\"([^\"]+)\"").find(answer)!!.groupValues[1] }
    org.robolectric.RuntimeEnvironment.getApplication()
        .getSharedPreferences("shared-pref", android.content.Context.MODE_PRIVATE).edit()
        .putBoolean("APPLICATION_LOGGED_IN_KEY", true)
        .putString("APPLICATION_AUTH_KEY", token("auth"))
        .putString("APPLICATION_REMEMBER_KEY", token("remember"))
        .commit()
}

/** Launches the app as its launcher does: MainActivity created, started and resumed. */
fun launchApp(): com.dornevan.lerni.ui.main.MainActivity =
    org.robolectric.Robolectric.buildActivity(com.dornevan.lerni.ui.main.MainActivity::class.java).setup().get()

/** Whether the view with this id is on the screen. */
fun android.app.Activity.shows(id: Int) = findViewById<android.view.View>(id)?.isShown == true

/**
 * Host setup: Robolectric installs none of the manifest's content providers, as a device does at
 * start; this creates Picasso's, which hands Picasso.get() its context. Call before launchApp().
 */
fun installPicassoProvider() {
    org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
}
