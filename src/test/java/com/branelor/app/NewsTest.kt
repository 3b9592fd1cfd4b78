/*
 * Puts a news section first among the stub backend's sections, adds one article to its news,
 * launches the app and waits for the news screen and then for the article's title.
 */
package com.branelor.app

import backend.StubBackend
import com.branelor.spartanburgsc.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The news section's screen lists the backend's articles. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    @get:Rule val rule = AppRule()

    @Test
    fun newsShowsTheBackendsArticles() {
        // Index 0 makes this the first section, which the launched app is expected to open, hence
        // the wait for R.id.news.
        rule.backend.sections.add(0, StubBackend.Section(14, "School news", "NEWS"))
        rule.backend.news += mapOf("id" to 5, "title" to "Science fair winners", "description" to "", "content" to "",
            "author" to "", "imageUrl" to null, "publishedAt" to "", "link" to null, "section" to null, "attachments" to emptyList<String>())
        rule.launch()
        rule.waitUntil("the news screen") { rule.activity.navController.currentDestination?.id == R.id.news }
        rule.waitUntil("the article") { "Science fair winners" in rule.texts() }
    }
}
