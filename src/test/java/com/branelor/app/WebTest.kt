/*
 * Walks a news article from the list to its details dialog and on to the in-app web view, then
 * backs out. The stub backend gets a NEWS section and one article whose content holds a link. The
 * test clicks the first list row, finds the dialog among the nav host's child fragments, hands the
 * link to the body WebView's client, and checks the web view fragment's URL. Two back presses
 * follow: the first stays on the web view destination at the link, and the second returns to the
 * news destination.
 */
package com.branelor.app

import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.WebViewFragment
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A news article's details open from the list; its links open the in-app web view, whose back goes back a page. */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    @get:Rule val rule = AppRule()

    @Test
    fun articleLinkOpensTheWebViewAndBackGoesBackAPageThenLeaves() {
        val link = "https://school.example/fair"
        // Inserted at index 0, so this section comes before any the backend already holds.
        rule.backend.sections.add(0, StubBackend.Section(14, "School news", "NEWS"))
        // Every field is given, empty or null where unused; the link inside content is what the
        // test follows.
        rule.backend.news += mapOf("id" to 5, "title" to "Science fair winners", "description" to "",
            "content" to "<p>See <a href=\"$link\">the winners</a></p>", "author" to "", "imageUrl" to null,
            "publishedAt" to "", "link" to null, "section" to null, "attachments" to emptyList<String>())
        val activity = rule.launch()
        val nav = activity.navController
        rule.waitUntil("the article") { "Science fair winners" in rule.texts() }
        // The first row of rvNews is the one article, so clicking it should open its details.
        activity.requireViewById<RecyclerView>(R.id.rvNews).getChildAt(0).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // A lambda rather than a value, since the dialog fragment exists only after the click is
        // handled; singleOrNull gives null while there is none, or more than one.
        val shown = { host.childFragmentManager.fragments.filterIsInstance<NewsDetailsDialogFragment>().singleOrNull() }
        rule.waitUntil("the details") { shown()?.dialog?.isShowing == true }
        val details = shown()!!
        check("Science fair winners" in rule.texts(details.requireDialog().window!!.decorView))

        val body = details.requireView().requireViewById<WebView>(R.id.wvNewsDetailsContent)
        // The body's HTML, taken from its last loadDataWithBaseURL call, must contain the link.
        check(link in shadowOf(body).lastLoadDataWithBaseURL.data)
        // Calling the client directly stands in for a tap on the link, which should navigate to
        // the WebViewFragment.
        shadowOf(body).webViewClient.shouldOverrideUrlLoading(body, link)
        rule.waitUntil("the web view") { (host.childFragmentManager.primaryNavigationFragment as? WebViewFragment)?.webView != null }
        val web = (host.childFragmentManager.primaryNavigationFragment as WebViewFragment).webView!!
        assertEquals(link, web.url)
        // Robolectric's WebView runs no pages: the history that a real one keeps is pushed here.
        shadowOf(web).pushEntryToHistory(link)
        shadowOf(web).pushEntryToHistory("https://school.example/fair/photos")

        // With two history entries, the first back press should move the page back to the link and
        // keep the web view destination.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(link, web.url)
        assertEquals(R.id.webview_fragment_nav_graph, nav.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        // The second press has no earlier page to go to, so it leaves the web view, and the test
        // waits for the news destination.
        rule.waitUntil("the news list") { nav.currentDestination?.id == R.id.news }
    }
}
