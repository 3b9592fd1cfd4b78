/*
 * Intercepts each link the details web view tries to open and sends it to the in-app web view
 * graph with the URL and an empty title. Returning true stops the WebView from loading the page
 * itself.
 */
package app.news.ui

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.spartanburgsc.R

class NewsWebViewClient(private val fragment: NewsDetailsDialogFragment) :
    WebViewClient() {
    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        url: String,
    ): Boolean {
        val navController = fragment.findNavController()

        navController.navigate(
            R.id.webview_fragment_nav_graph, bundleOf(
                "url" to url,
                "title" to ""
            )
        )

        return true
    }
}
