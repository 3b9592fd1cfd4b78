/*
 * Covers the class's Messages list and a thread screen. Each test seeds thread th1 for the user
 * and the teacher, opens class c1, and works through the list's RecyclerView, the thread's
 * composer, and the failed-message sheet. It then checks the backend's records (messages, banner
 * dismissal, translation) together with the shown texts.
 */
package com.branelor.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The class's Messages section: its chat threads from the backend, a thread's messages, and
 * sending in it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule val rule = AppRule()

    /**
     * Read at each call, so waits see the current screen; null while no destination is set.
     */
    private val destination get() = rule.activity.navController.currentDestination?.id

    private val me = mapOf("id" to "u1", "userId" to "u1", "firstName" to "Pat", "lastName" to "Parent")
    private val teacher = mapOf("id" to "p2", "userId" to "t1", "firstName" to "Ana", "lastName" to "Rivera")

    /** Opens class c1's Messages section once its thread (untitled, so named after the teacher) shows. */
    private fun openMessages() {
        // The translate-banner flag makes the banner show for the banner test.
        rule.backend.chat.addThread("c1", "th1", "", listOf(me, teacher), lastMessage = "See you", showTranslateBanner = true)
        rule.openClass("Messages", mapOf("isMessagesEnabled" to true))
        rule.waitUntil("the messages list") { destination == R.id.messagesList }
        rule.waitUntil("the class's thread") { "Ana Rivera" in rule.texts() }
    }

    /** Opens the thread from the list once the teacher's message shows in it. */
    private fun openThread() {
        // Seeded before openMessages, so it is in the thread when the thread first loads.
        rule.backend.chat.addMessage("th1", "m0", "Welcome to class", mapOf("id" to "t1", "firstName" to "Ana", "lastName" to "Rivera"), "2024-01-01T10:00:00Z")
        openMessages()
        // Row 0 is th1, the only thread seeded here.
        rule.activity.findViewById<RecyclerView>(R.id.rvMessages)!!.getChildAt(0).performClick()
        rule.waitUntil("the thread's message") { destination == R.id.messagesThread && "Welcome to class" in rule.texts() }
    }

    private fun send(text: String) {
        rule.activity.findViewById<TextView>(R.id.etMessage)!!.text = text
        rule.activity.findViewById<TextView>(R.id.btnSend)!!.performClick()
    }

    /**
     * Backend copies of text in th1; 0 when th1 has none.
     */
    private fun sent(text: String) = rule.backend.chat.messages["th1"].orEmpty().count { it["content"] == text }

    @Test
    fun messagesListShowsTheClasssThreadsAndOpensOne() {
        openMessages()
        rule.activity.findViewById<RecyclerView>(R.id.rvMessages)!!.getChildAt(0).performClick()
        rule.waitUntil("the thread screen") { destination == R.id.messagesThread }
    }

    @Test
    fun threadShowsItsMessagesUnderItsTitle() {
        openThread()
        // The untitled thread's header shows the teacher's name.
        rule.waitUntil("the thread's title") { rule.activity.findViewById<TextView>(R.id.chatHeader)!!.text.toString() == "Ana Rivera" }
    }

    @Test
    fun sendingInAnOpenThreadReachesTheBackendAndShows() {
        openThread()
        send("Hello")
        rule.waitUntil("the backend's copy") { sent("Hello") == 1 }
        rule.waitUntil("the message in the thread") { "Hello" in rule.texts() }
    }

    /** Sends [text] while the backend fails and opens the sheet of the message that was not sent. */
    private fun openFailedMessage(text: String): MessageFailedBottomSheetDialog {
        openThread()
        // Only this send fails; failing is removed again before the sheet is used.
        rule.backend.failing += "chat"
        send(text)
        rule.waitUntil("the failed message") { "Not sent. Tap to send again." in rule.texts() }
        rule.backend.failing -= "chat"
        val list = rule.activity.findViewById<RecyclerView>(R.id.rvThreadMessages)!!
        (0 until list.childCount).map(list::getChildAt).single { text in rule.texts(it) }.performClick()
        val thread = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<MessagesThreadFragment>().single()
        // Looked up by TAG in the thread fragment's children; null while not shown.
        val sheet = { thread.childFragmentManager.findFragmentByTag(MessageFailedBottomSheetDialog.TAG) as MessageFailedBottomSheetDialog? }
        // Resumed, so the caller can requireView on the returned sheet.
        rule.waitUntil("the failed message's sheet") { sheet()?.isResumed == true }
        return sheet()!!
    }

    @Test
    fun messageSentWhileTheBackendFailsShowsAsNotSentAndResendsOnceItAnswers() {
        openFailedMessage("Hello").requireView().requireViewById<TextView>(R.id.tvResend).performClick()
        rule.waitUntil("the resent message") { sent("Hello") == 1 && "Not sent. Tap to send again." !in rule.texts() }
        // Exactly one copy, so the resend did not also keep an earlier one.
        assertEquals(1, sent("Hello"))
    }

    @Test
    fun failedMessagesSheetDeletesIt() {
        openFailedMessage("Oops").requireView().requireViewById<TextView>(R.id.tvDelete).performClick()
        rule.waitUntil("the message gone") { "Oops" !in rule.texts() }
        // A deleted failed message never reaches the backend.
        assertEquals(0, sent("Oops"))
    }

    @Test
    fun translateBannerIsDismissedAndTheToggleTurnsTranslationOn() {
        openThread()
        val banner = rule.activity.findViewById<android.view.View>(R.id.translateBanner)!!
        // Shown because the thread was seeded with the banner flag.
        rule.waitUntil("the translate banner") { banner.isShown }
        rule.activity.findViewById<android.view.View>(R.id.btnDismissBanner)!!.performClick()
        rule.waitUntil("the backend to keep the dismissal") { rule.backend.chat.bannerDismissed }
        // The banner is hidden once the dismissal is kept.
        assertEquals(false, banner.isShown)
        rule.activity.findViewById<android.view.View>(R.id.switchTranslate)!!.performClick()
        rule.waitUntil("the thread's translation on") { rule.backend.chat.translations["th1"] == true }
    }

    @Test
    fun threadInfoListsTheGroupsOtherMembers() {
        // A second thread with three members: the user, the teacher and Sam.
        rule.backend.chat.addThread("c1", "th2", "", listOf(me, teacher, mapOf("id" to "p3", "userId" to "s1", "firstName" to "Sam", "lastName" to "Lee")))
        openMessages()
        val list = rule.activity.findViewById<RecyclerView>(R.id.rvMessages)!!
        (0 until list.childCount).map(list::getChildAt).single { "Ana Rivera, Sam Lee" in rule.texts(it) }.performClick()
        rule.waitUntil("the group's title") { rule.activity.findViewById<TextView>(R.id.chatHeader)?.text.toString() == "Ana Rivera, Sam Lee" }
        rule.activity.findViewById<TextView>(R.id.chatHeader)!!.performClick()
        // Three members but "Participants (2)": the count leaves out the user.
        rule.waitUntil("the thread info's members") { destination == R.id.threadInfo && "Participants (2)" in rule.texts() }
        // The info screen also marks this three-member thread as a group chat.
        assertEquals(true, "Group chat" in rule.texts())
    }
}
