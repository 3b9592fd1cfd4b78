/*
 * Checks that the terms screen, reached by launching with a chat state that is reset and not
 * ready, loads the backend's terms into its WebView with the style block and the c20 and c22
 * classes stripped but other classes kept, and that it loads nothing when the terms call fails.
 * openTerms drives both tests: it sets the stub chat state, launches, waits for the fragment's
 * binding and returns its WebView.
 */
package com.branelor.app

import android.util.Base64
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import backend.StubBackend
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A reset rooms chat (new terms version) opens the terms screen, which shows the backend's terms. */
@RunWith(RobolectricTestRunner::class)
class TermsTest {
    @get:Rule val rule = AppRule()

    /**
     * Gives null while the nav host's primary fragment is any other screen, so the wait in
     * openTerms can keep asking until the terms screen is current.
     */
    private fun termsScreen(): TermsOfUseFragment? {
        val host = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as? TermsOfUseFragment
    }

    private fun openTerms(): WebView {
        // Set before launching, so the state is in place from the app's first start.
        rule.backend.chatState = StubBackend.ChatState(reset = true, ready = false, locale = "en")
        rule.launch()
        rule.waitUntil("terms screen") { termsScreen()?.binding != null }
        return termsScreen()!!.binding!!.webView
    }

    @Test
    fun resetChatShowsCleanedTerms() {
        rule.backend.termsOfUse = "<html><head><style>p{color:red}</style></head><body class=\"c20 c22 doc\"><p>Be kind</p></body></html>"
        val webView = openTerms()
        rule.waitUntil("terms loaded") { shadowOf(webView).lastLoadData != null }
        // The WebView shadow records the last loadData call; its data is Base64, so it is decoded
        // before the text checks.
        val html = String(Base64.decode(shadowOf(webView).lastLoadData.data, Base64.DEFAULT))
        // The decoded html is each assertion's message, so a failing run prints what was loaded.
        assertTrue(html, "<p>Be kind</p>" in html)
        assertFalse(html, "<style>" in html || "c20" in html || "c22" in html)
        assertTrue(html, "doc" in html)
    }

    @Test
    fun failingTermsLeaveWebViewEmpty() {
        rule.backend.failing += "terms-of-use"
        val webView = openTerms()
        // With no condition to wait for, the test makes 30 passes of waitUntil whose condition
        // always holds, and only then checks that the WebView was never given data.
        repeat(30) { rule.waitUntil("idle") { true } }
        assertNull(shadowOf(webView).lastLoadData)
    }
}
