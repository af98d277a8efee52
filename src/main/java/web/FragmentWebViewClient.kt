/*
 * Decides for each link: false lets the web view load it, and true means the link went to an
 * ACTION_VIEW intent or was dropped.
 */
package web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * Keeps the pages of the site the web view shows inside it, and hands links to other places (other
 * sites, mail, phone) to the app the system has for them.
 */
class FragmentWebViewClient(private val fragment: Fragment) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val current = view.url?.let(Uri::parse)
        val target = request.url
        // A scheme starting with http also covers https. With no current page or a different host,
        // the link goes out, and a link no app can open still counts as handled.
        if (current != null && current.host == target.host && target.scheme?.startsWith("http") == true) {
            return false
        }
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, target))
        } catch (e: ActivityNotFoundException) {
            // no app opens it: the link does nothing
        }
        return true
    }
}
