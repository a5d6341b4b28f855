/*
 * Navigates a signed-in app to the webViewFragment destination with a url argument, then reads
 * Robolectric's WebView shadow to check that exactly that url was loaded and that JavaScript is
 * enabled.
 */
package com.dornevan.lerni.ui

import android.webkit.WebView
import androidx.core.os.bundleOf
import com.dornevan.lerni.R
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.launchApp
import com.dornevan.lerni.shows
import com.dornevan.lerni.storeSignedInAccount
import com.dornevan.lerni.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J25: the webViewFragment destination loads the page given in its url argument. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    @Test
    fun webViewLoadsTheUrlArgument() {
        val page = TestServer.server.url + "terms"
        storeSignedInAccount("web@lerni.test")
        val activity = launchApp()
        waitUntil { activity.shows(R.id.wordlist_tablayout) }
        // The argument key is "url", and the assertion below compares the shadow's last loaded url
        // with this same string.
        MenuSteps.nav(activity).navigate(R.id.webViewFragment, bundleOf("url" to page))
        waitUntil { activity.shows(R.id.webview) }
        val webView = activity.findViewById<WebView>(R.id.webview)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        check(webView.settings.javaScriptEnabled)
    }
}
