/*
 * Opens class c1 on its Streams tab with posts seeded at the backend, then checks the list and its
 * empty and error states. It also covers translation, assignment links, attachment downloads, the
 * notification prompt, the tabs and the scroll position. openStreams returns the StreamsFragment
 * only once its progress is gone and the adapter holds as many items as posts were given, so each
 * test starts from a loaded first page. Tests then read the fragment's binding, adapter and
 * viewModel, and replace rule.backend.streamPosts to see what a reload brings.
 */
package com.branelor.app

import android.Manifest
import android.app.DownloadManager
import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import backend.StubBackend
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The class stream: a class's Streams tab lists its posts from the rooms backend, translates them,
 * opens their assignments and downloads their attachments, with its notification prompt and its
 * filter tabs.
 */
@RunWith(RobolectricTestRunner::class)
class StreamsTest {
    @get:Rule val rule = AppRule()

    /**
     * Each post starts with an empty text, language "en" and closed false; pairs in more override
     * these, since the right-hand map wins in +. E.g. post("p1", "Quiz", "language" to "es") has
     * language "es".
     */
    private fun post(id: String, title: String, vararg more: Pair<String, Any?>) =
        mapOf("id" to id, "title" to title, "text" to "", "language" to "en", "closed" to false) + more

    /** Opens the class "c1" with [posts] on its Streams tab and waits for its first page. */
    private fun openStreams(vararg posts: Map<String, Any?>): StreamsFragment {
        // Posts are stored under c1, the class whose stream the tests read.
        rule.backend.streamPosts["c1"] = posts.toList()
        rule.openClass("Streams", emptyMap())
        val host = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The stream is the nav host's primary navigation fragment, and its binding is null until
        // its view exists.
        rule.waitUntil("the stream") { (host.childFragmentManager.primaryNavigationFragment as? StreamsFragment)?.binding != null }
        val fragment = host.childFragmentManager.primaryNavigationFragment as StreamsFragment
        // With no posts, this passes once the progress is gone and the adapter is empty.
        rule.waitUntil("the first page") { fragment.binding!!.wlpProgressList.visibility == View.GONE && fragment.adapter.itemCount == posts.size }
        return fragment
    }

    @Test
    fun streamListsTheClasssPostsWithTheNewPostsPill() {
        // A streams badge of 2 becomes the pill's "2 new posts".
        rule.backend.badges = StubBackend.Badges(messages = 0, streams = 2)
        openStreams(post("p1", "Field trip on Monday"), post("p2", "Quiz on Friday"))
        rule.waitUntil("the posts and the pill") { listOf("Field trip on Monday", "Quiz on Friday", "2 new posts").all { it in rule.texts() } }
    }

    @Test
    fun aClassWithNoPostsSaysSo() {
        openStreams()
        rule.waitUntil("the empty text") { "There are no posts yet." in rule.texts() }
    }

    @Test
    fun aFailedLoadShowsNeitherPostsNorTheEmptyText() {
        // Posts fail from the start.
        rule.backend.failing += "posts"
        val fragment = openStreams()
        // Before the first load the empty text shows, and while loading the progress: after the
        // error neither does, nor the list.
        val binding = fragment.binding!!
        // The progress, the empty text and the list all end up GONE.
        rule.waitUntil("the error") { listOf(binding.txtEmptyResults, binding.wlpProgressList, binding.rvStreamsList).all { it.visibility == View.GONE } }
        assertTrue(fragment.adapter.snapshot().isEmpty())
    }

    @Test
    @Config(qualifiers = "es")
    fun translatingAPostShowsItsTranslationAndTheAttribution() {
        // The translation the backend gives for p1.
        rule.backend.postTranslations["p1"] = mapOf("title" to "Field trip on Monday", "text" to "Bring a lunch")
        val fragment = openStreams(post("p1", "Excursión el lunes", "language" to "es", "text" to "Traigan almuerzo"))
        // The attribution shows as soon as the list loads, before any translation.
        assertEquals(View.VISIBLE, fragment.binding!!.ivGoogleAttribution.visibility)
        rule.clickText("Translate")
        // In the es locale the source language is named "español", and the original title must be
        // gone.
        rule.waitUntil("the translation") { listOf("Field trip on Monday", "Bring a lunch", "Translated from español").all { it in rule.texts() } }
        assertFalse("Excursión el lunes" in rule.texts())
    }

    @Test
    fun aFailedTranslationLeavesThePostAsItWas() {
        // No translation is seeded for p1, so translating it fails.
        val fragment = openStreams(post("p1", "Excursión el lunes", "language" to "es"))
        rule.clickText("Translate")
        rule.waitUntil("the translation's request") { rule.backend.translationRequests.isNotEmpty() }
        // The indicator shows while the post is translated and hides when the translation fails.
        rule.waitUntil("the failure") { fragment.binding!!.translatingAvatar.visibility == View.GONE }
        assertTrue("Excursión el lunes" in rule.texts())
        assertFalse(rule.texts().any { it.startsWith("Translated from") })
    }

    @Test
    fun anAssignmentPostOpensItsSubmitScreenThroughTheDeepLink() {
        // An assignmentId of a7 makes the post an assignment.
        val fragment = openStreams(post("p1", "Chapter 3 reading", "assignmentId" to "a7", "status" to "NOT_SUBMITTED"))
        fragment.binding!!.rvStreamsList.getChildAt(0).performClick()
        rule.waitUntil("the submit screen") { rule.activity.navController.currentDestination?.id == R.id.submitAssignment }
        // The submit screen gets a7 as its assignmentId argument.
        assertEquals("a7", rule.activity.navController.currentBackStackEntry!!.arguments!!.getString("assignmentId"))
    }

    @Test
    fun anAttachmentDownloadsOnceStorageIsAllowed() {
        // The attachment's URL points at the rule's backend.
        openStreams(post("p1", "Worksheet", "attachments" to listOf(mapOf("id" to "f1", "url" to rule.backend.url + "files/f1", "name" to "worksheet.pdf"))))
        // Storage is granted before the click, so the download starts without a permission
        // request.
        shadowOf(rule.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        rule.clickText("worksheet.pdf")
        val downloads = shadowOf(rule.app.getSystemService(DownloadManager::class.java))
        rule.waitUntil("the download") { downloads.requestCount == 1 }
        // Takes the first request found under id 0 or 1.
        val request = (0L..1L).firstNotNullOf { downloads.getRequest(it) }
        assertEquals(rule.backend.url + "files/f1", shadowOf(request).uri.toString())
    }

    @Test
    fun notNowPutsTheNotificationPromptAway() {
        // With notifications disabled, the stream shows the prompt.
        shadowOf(rule.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val fragment = openStreams()
        rule.waitUntil("the prompt") { "Personalize your notifications" in rule.texts() }
        rule.clickText("Not now")
        rule.waitUntil("the prompt to go") { fragment.binding!!.permissionEmbedded.visibility == View.GONE }
        // Dismissing is kept in the view model, not just in the view.
        assertTrue(fragment.viewModel.isPermissionDismissed.value)
    }

    @Test
    fun acceptOpensTheNotificationSettingsOnceThePermissionWasAsked() {
        shadowOf(rule.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Marks the notification permission as already asked, in the preferences under the
        // permission's name, so Personalize opens the system settings instead of asking again.
        rule.app.getSharedPreferences(AppGraph.PREFS, 0).edit().putBoolean(Manifest.permission.POST_NOTIFICATIONS, true).commit()
        openStreams()
        rule.waitUntil("the prompt") { "Personalize your notifications" in rule.texts() }
        rule.clickText("Personalize")
        // The next started activity is the app's notification settings, for this package.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(rule.app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun scrollingKeepsThePositionAndTheAnnouncementsTabLeavesTheAssignmentsOut() {
        // Fifteen notices and one assignment, 16 posts.
        val posts = (1..15).map { post("p$it", "Notice $it") } + post("a", "Chapter 3 reading", "assignmentId" to "a7")
        val fragment = openStreams(*posts.toTypedArray())
        // Scrolls well past the first screen.
        fragment.binding!!.rvStreamsList.scrollBy(0, 5000)
        // The view model keeps a scroll offset and a pending item.
        rule.waitUntil("the kept position") { fragment.viewModel.scrollState.value > 0 && fragment.viewModel.pendingItem.isNotEmpty() }
        // The backend now returns a new set of posts, one an assignment, which the announcements
        // tab must leave out.
        rule.backend.streamPosts["c1"] = listOf(post("p1", "Bring your permission slip"), post("p2", "Chapter 3 reading", "assignmentId" to "a7"))
        // Tab 1 is the announcements tab.
        fragment.binding!!.streamsTabs.getTabAt(1)!!.select()
        rule.waitUntil("the announcements") { "Chapter 3 reading" !in rule.texts() && "Bring your permission slip" in rule.texts() }
        assertEquals(1, fragment.viewModel.selectedTabPosition.value)
        // Changing tab clears the pending item.
        assertTrue(fragment.viewModel.pendingItem.isEmpty())
    }

    @Test
    fun theNewPostsPillLoadsThemAndGoesBackToTheTop() {
        rule.backend.badges = StubBackend.Badges(messages = 0, streams = 1)
        val fragment = openStreams(*(1..15).map { post("p$it", "Notice $it") }.toTypedArray())
        val list = fragment.binding!!.rvStreamsList
        list.scrollBy(0, 5000)
        rule.waitUntil("the scroll") { fragment.viewModel.scrollState.value > 0 }
        // One new post goes to the head of the backend's list.
        rule.backend.streamPosts["c1"] = listOf(post("new", "School closed on Monday")) + rule.backend.streamPosts["c1"]!!
        fragment.binding!!.badgePill.performClick()
        // All 16 posts are in, with position 0 the first visible item.
        rule.waitUntil("the new post at the top") { fragment.adapter.itemCount == 16 && (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 }
        assertTrue("School closed on Monday" in rule.texts())
    }
}
