/*
 * Parses htmlContent with jsoup, drops the head's style elements and the body's c20 and c22
 * classes, then loads the Base64 text of the resulting HTML into the fragment's WebView.
 */
package app.util

import android.util.Base64
import android.webkit.WebView
import com.branelor.auth.login.ui.TermsOfUseFragment
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/** Cleans up the terms HTML and shows it in the fragment's web view */
class TermsHtmlLoader(private val htmlContent: String, private val termsFragment: TermsOfUseFragment) {
    fun load() {
        val document: Document = Jsoup.parse(htmlContent).apply {
            this.head().select("style").remove()
            this.body().removeClass("c20")
            this.body().removeClass("c22")
        }
        // The UTF-8 bytes are Base64-encoded without padding, matching the "base64" encoding given
        // to loadData.
        val base64encoded: String = Base64.encodeToString(document.html().toByteArray(charset("UTF-8")), Base64.NO_PADDING)
        // When binding is null, nothing is loaded.
        termsFragment.binding?.let { (it.webView as WebView).loadData(base64encoded, "text/html; charset=utf-8", "base64") }
    }
}
