/*
 * Shows a web page inside the app. initData reads the url navigation argument, enables JavaScript
 * on the layout's WebView and loads that address into it.
 */
package com.dornevan.lerni.ui.webview

import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import com.dornevan.lerni.R
import com.dornevan.lerni.ui.base.BaseFragment

class WebViewFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_webview

    override fun initData() {
        // navArgs reads the fragment's argument bundle through WebViewFragmentArgs.fromBundle,
        // which throws when url is missing or null.
        val args: WebViewFragmentArgs by navArgs()
        // The !! throws if initData runs while the fragment has no view.
        val webView = view!!.findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true // enable javascript
        view!!.findViewById<WebView>(R.id.webview).loadUrl(args.url)
    }
}
