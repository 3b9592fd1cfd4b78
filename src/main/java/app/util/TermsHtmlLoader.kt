/*
 * Builds a document from htmlContent with d_2.t, applies three calls to it, then loads the Base64
 * text of its N() output into the fragment's WebView.
 */
package app.util

import android.util.Base64
import android.webkit.WebView
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.bumptech.glide.d_2
import tm.g_2

/** Cleans up the terms HTML and shows it in the fragment's web view */
class TermsHtmlLoader(private val htmlContent: String, private val termsFragment: TermsOfUseFragment) {
    fun load() {
        val document: g_2 = d_2.t(htmlContent).apply {
            this.Z().T("style").b()
            this.X().S("c20")
            this.X().S("c22")
        }
        // The UTF-8 bytes are Base64-encoded without padding, matching the "base64" encoding given
        // to loadData.
        val base64encoded: String = Base64.encodeToString(document.N().toByteArray(charset("UTF-8")), Base64.NO_PADDING)
        // When binding is null, nothing is loaded.
        termsFragment.binding?.let { (it.webView as WebView).loadData(base64encoded, "text/html; charset=utf-8", "base64") }
    }
}
