/*
 * Starts MainActivity with a combined feed as its first section and notifications turned off
 * through Robolectric's NotificationManager shadow. It then checks the feed's permission prompt,
 * the prompt's buttons, the settings dialog the prompt can lead to, and the feed's articles. The
 * prompt is found by its title text, and its buttons by a recursive search for a Button with the
 * given label. Tests that need the activity's lifecycle or its started intents use the returned
 * ActivityController or the activity's shadow.
 */
package com.branelor.app

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import backend.StubBackend
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.combined.feed.ui.CombinedFeedFragment
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The combined feed section: its articles, its notification prompt, its permission dialog and OneSignal's
 * permission observer. OneSignal starts once per process and keeps watching the app that it
 * started with, while Robolectric gives each test a new app: the observer's test, which starts it,
 * runs first (the tests run in name order).
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PermissionTest {
    @get:Rule val rule = AppRule()

    /**
     * Whether this text appears in rule.texts() tells whether the prompt is up.
     */
    private val title = "Personalize your notifications"

    /** Starts the app, whose first section is the combined feed, with notifications off. */
    private fun openFeed(): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, CombinedFeedFragment> {
        // Index 0 makes this the first section, which the activity opens on launch.
        rule.backend.sections.add(0, StubBackend.Section(13, "Feed", "COMBINED_FEED"))
        shadowOf(rule.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // setup() creates, starts and resumes the activity, and assigning it to rule.activity
        // makes the rule's helpers read this activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        rule.activity = controller.get()
        rule.waitUntil("the feed") { rule.activity.navController.currentDestination?.id == R.id.combinedFeed }
        val host = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Returns the controller so that a test can pause and resume the activity; the feed is the
        // nav host's primary navigation fragment.
        return controller to host.childFragmentManager.primaryNavigationFragment as CombinedFeedFragment
    }

    /**
     * Searches the view tree depth-first and returns the first Button whose text equals text
     * exactly, or null if none does.
     */
    private fun button(view: View, text: String): Button? = when (view) {
        is Button -> view.takeIf { it.text == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    private val prefs get() = rule.app.getSharedPreferences(AppGraph.PREFS, Context.MODE_PRIVATE)

    private fun settingsDialog(): AlertDialog {
        // commit writes the flag, stored under the permission's name, at once and before the
        // activity starts; with it set, the Personalize tap leads to the dialog checked below.
        prefs.edit().putBoolean(Manifest.permission.POST_NOTIFICATIONS, true).commit()
        val (_, feed) = openFeed()
        rule.waitUntil("the prompt") { title in rule.texts() }
        button(feed.binding!!.permissionPrompt, "Personalize")!!.performClick()
        rule.waitUntil("the dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Notifications permission not available", shadowOf(dialog).title)
        return dialog
    }

    /**
     * Under NAME_ASCENDING this name sorts before every other test's, so this test runs first in
     * the class.
     */
    @Test
    fun allowingInTheSettingsPutsThePromptAway() {
        val (controller, feed) = openFeed()
        rule.waitUntil("the prompt") { title in rule.texts() }
        shadowOf(rule.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // Pausing and resuming runs the activity's lifecycle again with notifications now enabled,
        // after which the prompt must hide.
        controller.pause().resume()
        rule.waitUntil("the prompt to go") { feed.binding!!.permissionPrompt.visibility == View.GONE }
    }

    @Test
    fun promptShowsAndNotNowPutsItAway() {
        val (_, feed) = openFeed()
        rule.waitUntil("the prompt") { title in rule.texts() }
        button(feed.binding!!.permissionPrompt, "Not now")!!.performClick()
        rule.waitUntil("the prompt to go") { title !in rule.texts() }
        assertEquals(View.GONE, feed.binding!!.permissionPrompt.visibility)
        // The "Not now" choice is also stored in the app's preferences.
        assertTrue(prefs.getBoolean("not_now_notifications", false))
    }

    @Test
    fun feedShowsTheBackendsArticles() {
        rule.backend.feed += mapOf("id" to 1, "title" to "Homecoming on Friday", "description" to "", "content" to "",
            "author" to "", "publishedAt" to "", "attachments" to emptyList<String>())
        openFeed()
        rule.waitUntil("the article") { "Homecoming on Friday" in rule.texts() }
    }

    @Test
    fun noPromptWhileAGroupIsFollowed() {
        // copy with enabled = true makes the stub's first group a followed one.
        rule.backend.notificationGroups[0] = rule.backend.notificationGroups[0].copy(enabled = true)
        val (_, feed) = openFeed()
        rule.waitUntil("the feed's first page") { feed.binding!!.tvLiveFeedNoPosts.visibility == View.VISIBLE }
        // Thirty waits on an always-true condition give late work time to run, so a prompt that
        // appears late still fails the check below.
        repeat(30) { rule.waitUntil("idle") { true } }
        assertFalse(title in rule.texts())
    }

    @Test
    fun dialogAcceptOpensTheNotificationSettings() {
        val dialog = settingsDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        rule.waitUntil("the dialog to close") { !dialog.isShowing }
        val intent = shadowOf(rule.activity).nextStartedActivity
        // The positive button must start the app's notification settings, addressed to this
        // package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(rule.app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun dialogDeclineClosesIt() {
        val dialog = settingsDialog()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        rule.waitUntil("the dialog to close") { !dialog.isShowing }
        // Declining must start no activity.
        assertNull(shadowOf(rule.activity).nextStartedActivity)
    }
}
