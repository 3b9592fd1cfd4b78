/*
 * Fills the stub backend's chat and notification center, opens the center through its deep link,
 * and drives the Messages and Announcements tabs by their views. It checks the shown texts, the
 * analytics events and what the stub records. Most tests call addMessages and then
 * openNotificationCenter. The rows, sheet and destination helpers read the screen again on each
 * call, so the conditions given to waitUntil see the current state. One test adds
 * "notification-center" to the stub's failing set to cover a failed load.
 */
package com.branelor.app

import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The notification center's Messages tab (opened by its link, as a notification opens it) and its
 * Announcements tab: the backend's messages and announcements, their unread count, a thread
 * opened in its sheet, an item opened by id, and closing it.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {
    @get:Rule val rule = AppRule()

    /**
     * A getter, so each read gives the current destination id, or null before the nav controller
     * has one.
     */
    private val destination get() = rule.activity.navController.currentDestination?.id

    /**
     * The other participant of thread th1; its userId "t1" is the sender id of that thread's
     * message.
     */
    private val teacher = mapOf("id" to "p2", "userId" to "t1", "firstName" to "Ana", "lastName" to "Rivera")

    /** Two threads' latest messages, the second one read, and the first thread's message in the chat. */
    private fun addMessages() {
        val nc = rule.backend.notificationCenter
        // Thread th1 holds the stub's own user and the teacher, so the thread sheet has a chat
        // message to show for it.
        rule.backend.chat.addThread("c1", "th1", "", listOf(rule.backend.chat.me, teacher))
        rule.backend.chat.addMessage("th1", "m0", "Welcome to class", mapOf("id" to "t1", "firstName" to "Ana", "lastName" to "Rivera"), "2024-01-01T10:00:00Z")
        nc.addMessage("th1", "Welcome to class", "Ana Rivera", "Sam Lee", "Algebra I", mapOf("t1" to "Ana Rivera", "u1" to "Pat Parent"))
        nc.addMessage("th2", "Field trip", "Ben Ortiz", "Sam Lee", "Biology", mapOf("t2" to "Ben Ortiz", "u1" to "Pat Parent"))
        // Marking th2 as read leaves th1 as the only unread one of the two. That gives the "1
        // unread" text and the single row under the unread filter.
        rule.backend.chat.readReceipts += "th2"
    }

    private fun list() = rule.activity.findViewById<RecyclerView>(R.id.rvMessages)

    /**
     * Uses childCount, so these are the rows laid out now, not the adapter's item count; the list
     * is empty while rvMessages is absent.
     */
    private fun rows() = list()?.let { list -> (0 until list.childCount).map(list::getChildAt) }.orEmpty()

    /** Opens the notification center as a notification's tap does, by its link. */
    private fun openNotificationCenter() {
        rule.launch()
        rule.waitUntil("the first section") { rule.activity.binding.toolbar.title == "Home" }
        // Navigates by URI as a tapped notification would. The wait also needs btnClose, so the
        // tab's views exist and not just the destination.
        rule.activity.navController.navigate(Uri.parse("school-app://notification-center/messages"))
        rule.waitUntil("the Messages tab") { destination == R.id.notificationCenter && rule.activity.findViewById<View>(R.id.btnClose) != null }
    }

    /**
     * The thread sheet lives in the nav host's child fragment manager, tagged with its class's
     * simple name; the result is null until it is shown.
     */
    private fun sheet() = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        .findFragmentByTag(NotificationCenterMessagesBottomSheet::class.simpleName) as NotificationCenterMessagesBottomSheet?

    @Test
    fun messagesTabListsTheMessagesByFilterWithTheUnreadCount() {
        addMessages()
        openNotificationCenter()
        rule.waitUntil("both messages and the unread count") { rows().size == 2 && "1 unread" in rule.texts() }
        assertTrue("each row shows its class", listOf("Class: Algebra I", "Class: Biology").all { it in rule.texts() })
        rule.activity.findViewById<CheckBox>(R.id.cbUnread)!!.performClick()
        rule.waitUntil("the unread message alone") { rows().size == 1 && "Field trip" !in rule.texts() && "Welcome to class" in rule.texts() }
        // first picks the earliest "global_messages_viewed" event, logged before the unread filter
        // was ticked, so its filter is still "all_messages".
        val viewed = rule.app.graph.analytics.events.first { it.first == "global_messages_viewed" }.second
        assertEquals("all_messages", viewed["filter"])
    }

    @Test
    fun tappedMessageOpensItsThreadInItsSheet() {
        addMessages()
        openNotificationCenter()
        rule.waitUntil("the messages") { rows().size == 2 }
        rows().single { "Welcome to class" in rule.texts(it) }.performClick()
        rule.waitUntil("the thread in the sheet") { sheet()?.view?.let { "Welcome to class" in rule.texts(it) } == true }
    }

    @Test
    fun threadNamedByIdOpensInItsSheet() {
        addMessages()
        openNotificationCenter()
        // The same link with chatThreadId=th1 opens the thread without a tap on its row.
        rule.activity.navController.navigate(Uri.parse("school-app://notification-center/messages?chatThreadId=th1"))
        rule.waitUntil("the named thread in the sheet") { sheet()?.view?.let { "Welcome to class" in rule.texts(it) } == true }
    }

    @Test
    fun announcementsTabOpensOneAndAnAnnouncementNamedByIdCountsAsRead() {
        rule.backend.notificationCenter.addAnnouncement("an1", "Picture day", "Smile on Friday", "Ms. Park")
        rule.backend.notificationCenter.addAnnouncement("an2", "Bus change", "Route 4 moves", "Mr. Cole")
        openNotificationCenter()
        // Neither announcement has been opened, so both count: "2 unread".
        rule.waitUntil("two unread") { "2 unread" in rule.texts() }
        rule.activity.findViewById<View>(R.id.btnAnnouncements)!!.performClick()
        val list = { rule.activity.findViewById<RecyclerView>(R.id.rvAnnouncements) }
        rule.waitUntil("the announcements") { list()?.childCount == 2 }
        assertTrue(rule.app.graph.analytics.events.any { it.first == "global_announcements_viewed" })
        (0 until list()!!.childCount).map(list()!!::getChildAt).single { "Picture day" in rule.texts(it) }.performClick()
        // The opened text is expected to start with the title, a newline, then the body, for
        // example "Picture day\nSmile on Friday".
        rule.waitUntil("the opened announcement") { rule.activity.findViewById<TextView>(R.id.tvAnnouncement)!!.text.startsWith("Picture day\nSmile on Friday") }
        rule.activity.navController.navigate(Uri.parse("school-app://notification-center/announcements?announcementId=an2"))
        rule.waitUntil("the named announcement") { rule.activity.findViewById<TextView>(R.id.tvAnnouncement)?.text?.startsWith("Bus change") == true }
        // Opening an2 by its id in the link leaves "pinned" = true on its record in the stub; this
        // test takes that as read.
        assertEquals(true, rule.backend.notificationCenter.announcements.single { it["id"] == "an2" }["pinned"])
    }

    @Test
    fun messagesThatFailToLoadShowNeitherTheListNorTheEmptyCard() {
        addMessages()
        // Makes the stub's notification-center requests fail while the added messages stay in
        // place.
        rule.backend.failing += "notification-center"
        openNotificationCenter()
        val progress = { rule.activity.findViewById<View>(R.id.wlpProgressList) }
        // A failed load shows as both the progress view and the list gone; the empty card must
        // stay gone as well.
        rule.waitUntil("the failed load") { progress()?.let { it.visibility == View.GONE && list()?.visibility == View.GONE } == true }
        assertEquals(View.GONE, rule.activity.findViewById<View>(R.id.cardEmpty)!!.visibility)
        assertTrue(rows().isEmpty())
    }

    @Test
    fun closeLeavesTheNotificationCenter() {
        openNotificationCenter()
        rule.activity.findViewById<View>(R.id.btnClose)!!.performClick()
        rule.waitUntil("the notification center closed") { destination != R.id.notificationCenter }
    }
}
