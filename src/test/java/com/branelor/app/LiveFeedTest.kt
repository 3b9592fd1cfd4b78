/*
 * Seeds a live-feed section ahead of the others, so the app opens it at launch, adds one post and
 * waits for the post's title to show.
 */
package com.branelor.app

import backend.StubBackend
import com.branelor.spartanburgsc.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live feed section lists the backend's posts. */
@RunWith(RobolectricTestRunner::class)
class LiveFeedTest {
    @get:Rule val rule = AppRule()

    @Test
    fun liveFeedShowsTheBackendsPosts() {
        rule.backend.sections.add(0, StubBackend.Section(14, "Live", "LIVE_FEED"))
        // The post has an empty date, no image and no attachments, so only its title and body
        // matter here.
        rule.backend.liveFeed += mapOf("id" to 1, "title" to "Band plays at noon", "body" to "In the gym", "date" to "",
            "imageUrl" to null, "attachments" to emptyList<Any>())
        rule.launch()
        rule.waitUntil("the live feed") { rule.activity.navController.currentDestination?.id == R.id.liveFeed }
        rule.waitUntil("the post") { "Band plays at noon" in rule.texts() }
    }
}
