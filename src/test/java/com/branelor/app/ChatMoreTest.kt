/*
 * Drives the app's open chat thread under Robolectric through AppRule. Each test seeds threads and
 * messages into the rule's backend and opens class c1's Messages section. It then taps into a
 * thread, acts on its views, and waits until the backend's records and the shown texts match the
 * outcome. openThread and openJoinedThread give the tests a common start, and resend and options
 * find one message's row in rvThreadMessages and open its bottom sheet from the
 * MessagesThreadFragment's child fragment manager. Sends fail only while "chat" is in
 * rule.backend.failing, so a test adds it before the step meant to fail and removes it before the
 * step meant to succeed.
 */
package com.branelor.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An open chat thread: its read mark and subtitle, leaving it, the messages that arrive while it is
 * open, and sending a failed message again in the background.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMoreTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test; every helper below goes
     * through it for the activity, the backend, waits and shown texts.
     */
    @get:Rule val rule = AppRule()

    /**
     * A getter, so each wait reads the nav controller's screen at that moment; it is null while no
     * destination is set.
     */
    private val destination get() = rule.activity.navController.currentDestination?.id

    /**
     * u1 is the chat user; the read-mark test expects this id, and its names make up the "Pat
     * Parent" a resent message is shown under.
     */
    private val me = mapOf("id" to "u1", "userId" to "u1", "firstName" to "Pat", "lastName" to "Parent")
    /**
     * The teacher's participant entry has its own id p2 and carries the user id t1 separately.
     */
    private val teacher = mapOf("id" to "p2", "userId" to "t1", "firstName" to "Ana", "lastName" to "Rivera")
    /**
     * Author map for the teacher's messages, with t1 as its id, the same value as the participant
     * entry's userId.
     */
    private val teacherAuthor = mapOf("id" to "t1", "firstName" to "Ana", "lastName" to "Rivera")

    /** Opens class c1's thread th1 (the list's [row]) from its Messages section once its first message shows. */
    private fun openThread(row: Int = 0) {
        // The empty title makes the list row read "Ana Rivera", which the first wait below looks
        // for.
        rule.backend.chat.addThread("c1", "th1", "", listOf(me, teacher))
        rule.backend.chat.addMessage("th1", "m0", "Welcome to class", teacherAuthor, "2024-01-01T10:00:00Z")
        rule.openClass("Messages", mapOf("isMessagesEnabled" to true))
        // Waiting for the row text as well as the destination matters because getChildAt returns
        // null until the list has laid out rows.
        rule.waitUntil("the class's thread") { destination == R.id.messagesList && "Ana Rivera" in rule.texts() }
        // getChildAt counts attached child views, not adapter positions, so row means the
        // on-screen order.
        rule.activity.findViewById<RecyclerView>(R.id.rvMessages)!!.getChildAt(row).performClick()
        rule.waitUntil("the thread's message") { destination == R.id.messagesThread && "Welcome to class" in rule.texts() }
    }

    /** Opens the thread and waits until it has joined the thread's events at the backend. */
    private fun openJoinedThread() {
        openThread()
        // The backend's events holds the ids of threads the app currently listens to; tests that
        // add messages after opening wait for th1 here first.
        rule.waitUntil("the thread joined") { "th1" in rule.backend.chat.events }
    }

    /**
     * Counts backend copies rather than checking presence, so a send that reached the backend
     * twice gives 2; with no messages in th1 it gives 0.
     */
    private fun sent(text: String) = rule.backend.chat.messages["th1"].orEmpty().count { it["content"] == text }

    @Test
    fun openedThreadIsMarkedReadForTheChatUserAndShowsItsClass() {
        openThread()
        // The infix to binds tighter than in, so this checks for the pair ("th1", "u1") among the
        // read marks.
        rule.waitUntil("the read mark") { "th1" to "u1" in rule.backend.chat.readMarks }
        // The subtitle text comes from the class that openClass opened.
        rule.waitUntil("the class under the title") { rule.activity.findViewById<TextView>(R.id.chatSubtitle)!!.text.toString() == "Algebra I" }
    }

    @Test
    fun leavingTheThreadStopsItsEvents() {
        openJoinedThread()
        // Back from the thread returns to the list; the wait below needs both that screen and th1
        // gone from the backend's events.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitUntil("the thread left") { destination == R.id.messagesList && "th1" !in rule.backend.chat.events }
    }

    @Test
    fun anotherUsersNewMessageShowsInTheOpenThread() {
        // Twenty notes dated 2023-12-01 through 2023-12-20 (%02d of it + 1), all older than m0, so
        // th1 holds 21 messages before it opens.
        repeat(20) { rule.backend.chat.addMessage("th1", "e$it", "Earlier note $it", teacherAuthor, "2023-12-%02dT10:00:00Z".format(it + 1)) }
        openJoinedThread()
        // Added only after the thread joined, with a date newer than every seeded message.
        rule.backend.chat.addMessage("th1", "m5", "Homework is due Friday", teacherAuthor, "2024-01-02T10:00:00Z")
        rule.waitUntil("the new message") { "Homework is due Friday" in rule.texts() }
    }

    @Test
    fun anotherThreadOpenedAfterAFullOneShowsItsOwnMessages() {
        // Dates run month it / 28 + 10, day it % 28 + 1: it = 0 gives 2023-10-01, 27 gives 10-28,
        // 28 gives 11-01, 44 gives 11-17; days stay within 1..28, so each date is valid.
        repeat(45) { rule.backend.chat.addMessage("th1", "e$it", "Earlier note $it", teacherAuthor, "2023-%02d-%02dT10:00:00Z".format(it / 28 + 10, it % 28 + 1)) }
        rule.backend.chat.addThread("c1", "th2", "Field trip", listOf(me, teacher))
        rule.backend.chat.addMessage("th2", "f0", "Bring a lunch", teacherAuthor, "2024-02-01T10:00:00Z")
        // Row 1 must be th1, because openThread waits for its "Welcome to class"; th2, "Field
        // trip", is the row 0 that is clicked below.
        openThread(1)
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitUntil("the messages list again") { destination == R.id.messagesList && "Field trip" in rule.texts() }
        rule.activity.findViewById<RecyclerView>(R.id.rvMessages)!!.getChildAt(0).performClick()
        rule.waitUntil("the second thread's message") { destination == R.id.messagesThread && "Bring a lunch" in rule.texts() }
        // The composer is written through TextView's text setter, then Send is tapped.
        rule.activity.findViewById<TextView>(R.id.etMessage)!!.text = "Ok"
        rule.activity.findViewById<TextView>(R.id.btnSend)!!.performClick()
        // "Welcome to class" being absent shows that th1's messages did not carry over into th2's
        // screen.
        rule.waitUntil("the sent message in the second thread") { "Ok" in rule.texts() && "Bring a lunch" in rule.texts() && "Welcome to class" !in rule.texts() }
    }

    @Test
    fun anotherUsersNewMessageIsStoredTranslatedWhenTheThreadTranslates() {
        openJoinedThread()
        rule.activity.findViewById<android.view.View>(R.id.switchTranslate)!!.performClick()
        // The backend records the thread's translation switch per thread id.
        rule.waitUntil("the thread's translation on") { rule.backend.chat.translations["th1"] == true }
        // Keyed by message id and the default locale's language code, e.g. "m6:en" under an
        // English locale.
        rule.backend.chat.translatedTexts["m6:${java.util.Locale.getDefault().language}"] = "Homework is due Friday (translated)"
        rule.backend.chat.addMessage("th1", "m6", "La tarea es para el viernes", teacherAuthor, "2024-01-02T10:00:00Z")
        // getMessage may throw while m6 is not stored yet; runCatching turns that into null so the
        // wait keeps polling, and runBlocking calls the suspend function from the test thread.
        val stored = { runCatching { runBlocking { rule.app.graph.chatRepository.getMessage("m6") } }.getOrNull() }
        rule.waitUntil("the translated message stored") { stored()?.translation?.content == "Homework is due Friday (translated)" }
    }

    @Test
    fun sentMessageComesIntoViewInAFullThread() {
        // Same twenty older notes as above, so the sends happen in a thread longer than the
        // screen's first rows.
        repeat(20) { rule.backend.chat.addMessage("th1", "e$it", "Earlier note $it", teacherAuthor, "2023-12-%02dT10:00:00Z".format(it + 1)) }
        openThread()
        rule.activity.findViewById<TextView>(R.id.etMessage)!!.text = "Ok"
        rule.activity.findViewById<TextView>(R.id.btnSend)!!.performClick()
        // Exactly one backend copy, and the text must also be in a shown view.
        rule.waitUntil("the sent message in view") { sent("Ok") == 1 && "Ok" in rule.texts() }
        rule.backend.failing += "chat"
        rule.activity.findViewById<TextView>(R.id.etMessage)!!.text = "Third try"
        rule.activity.findViewById<TextView>(R.id.btnSend)!!.performClick()
        // The row's not-sent label is the sign that the send failed.
        rule.waitUntil("the not-sent message in view") { "Not sent. Tap to send again." in rule.texts() }
        // Backend answers again before the resend, so the resend can succeed.
        rule.backend.failing -= "chat"
        resend("Third try")
        val list = rule.activity.findViewById<RecyclerView>(R.id.rvThreadMessages)!!
        rule.waitUntil("the resent message under the user's name") {
            // Each attached row's texts are read separately, so "Third try" and "Pat Parent" must
            // sit in the same row, not just somewhere on screen.
            sent("Third try") == 1 && (0 until list.childCount).map { rule.texts(list.getChildAt(it)) }.any { "Third try" in it && "Pat Parent" in it }
        }
    }

    @Test
    fun resendFailsInTheBackgroundWhileTheBackendFailsAndSendsOnceItAnswers() {
        openThread()
        rule.backend.failing += "chat"
        rule.activity.findViewById<TextView>(R.id.etMessage)!!.text = "Hello"
        rule.activity.findViewById<TextView>(R.id.btnSend)!!.performClick()
        rule.waitUntil("the failed message") { "Not sent. Tap to send again." in rule.texts() }
        resend("Hello")
        // Asks WorkManager for every work item in FAILED state; get() blocks on the returned
        // future.
        val failed = { WorkManager.getInstance(rule.app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.FAILED)).get() }
        // While "chat" fails, the tapped resend runs as background work that ends FAILED, and the
        // row keeps its not-sent label.
        rule.waitUntil("the failed retry") { failed().isNotEmpty() && "Not sent. Tap to send again." in rule.texts() }
        rule.backend.failing -= "chat"
        resend("Hello")
        rule.waitUntil("the resent message") { sent("Hello") == 1 && "Not sent. Tap to send again." !in rule.texts() }
        // Still exactly one failed work item, so the second resend did not fail too.
        assertEquals(1, failed().size)
    }

    /** Taps the not-sent message [text] and its sheet's send-again. */
    private fun resend(text: String) {
        // single throws unless exactly one attached row contains text, so the text must be unique
        // among shown rows.
        val list = rule.activity.findViewById<RecyclerView>(R.id.rvThreadMessages)!!
        (0 until list.childCount).map(list::getChildAt).single { text in rule.texts(it) }.performClick()
        // The thread screen is a child of the nav host fragment, and the sheets are children of
        // it.
        val thread = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<MessagesThreadFragment>().single()
        // Looked up by its TAG each time it is called; null while no such sheet is attached.
        val sheet = { thread.childFragmentManager.findFragmentByTag(MessageFailedBottomSheetDialog.TAG) as MessageFailedBottomSheetDialog? }
        // Resumed means the sheet's view exists, so requireView below does not throw.
        rule.waitUntil("the failed message's sheet") { sheet()?.isResumed == true }
        sheet()!!.requireView().requireViewById<TextView>(R.id.tvResend).performClick()
        // Waiting for dismissal keeps a later lookup from finding this sheet again.
        rule.waitUntil("the sheet closed") { sheet() == null }
    }

    /** Long-presses the shown message [text] and waits for its options sheet. */
    private fun options(text: String): android.view.View {
        val list = rule.activity.findViewById<RecyclerView>(R.id.rvThreadMessages)!!
        // The row may not be drawn yet just after a send or an edit.
        rule.waitUntil("the message $text") { (0 until list.childCount).any { text in rule.texts(list.getChildAt(it)) } }
        val thread = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<MessagesThreadFragment>().single()
        val sheet = { thread.childFragmentManager.findFragmentByTag(MessageOptionsBottomSheetDialog.TAG) as MessageOptionsBottomSheetDialog? }
        // Waiting until any earlier options sheet is gone keeps the resumed check below from
        // passing on that old sheet.
        rule.waitUntil("the last options closed") { sheet() == null }
        (0 until list.childCount).map(list::getChildAt).single { text in rule.texts(it) }.performLongClick()
        rule.waitUntil("the message's options") { sheet()?.isResumed == true }
        // Returns the sheet's root view, where callers find the option to tap.
        return sheet()!!.requireView()
    }

    /**
     * Null when th1 holds no message with this content, or more than one.
     */
    private fun backendMessage(content: String) = rule.backend.chat.messages["th1"].orEmpty().singleOrNull { it["content"] == content }

    @Test
    fun ownMessageIsCopiedEditedAndDeleted() {
        openThread()
        // The message is still being sent when it is edited: the edit waits for its server id.
        rule.backend.chat.sendAnswerDelayMillis = 1500
        rule.activity.findViewById<TextView>(R.id.etMessage)!!.text = "See you at 5"
        rule.activity.findViewById<TextView>(R.id.btnSend)!!.performClick()
        // The backend holds the message before the delayed answer reaches the app.
        rule.waitUntil("the sent message") { backendMessage("See you at 5") != null }
        options("See you at 5").requireViewById<TextView>(R.id.tvCopy).performClick()
        val clipboard = rule.activity.getSystemService(android.content.ClipboardManager::class.java)
        // The copy option must put the exact text in the first item of the clipboard's primary
        // clip.
        assertEquals("See you at 5", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        options("See you at 5").requireViewById<TextView>(R.id.tvEdit).performClick()
        val composer = rule.activity.findViewById<TextView>(R.id.etMessage)!!
        // Edit loads the message's text into the composer; Send then saves the edit instead of a
        // new message.
        assertEquals("See you at 5", composer.text.toString())
        composer.text = "See you at 6"
        rule.activity.findViewById<TextView>(R.id.btnSend)!!.performClick()
        rule.waitUntil("the edited message") { backendMessage("See you at 6") != null && "See you at 6" in rule.texts() }
        options("See you at 6").requireViewById<TextView>(R.id.tvDelete).performClick()
        // Delete must remove the message both from the backend and from the screen.
        rule.waitUntil("the deleted message") { backendMessage("See you at 6") == null && "See you at 6" !in rule.texts() }
    }

    @Test
    fun anotherUsersMessageShowsItsDetailsIsReportedAndItsReportResolved() {
        openThread()
        // On another user's message the tvEdit entry opens the message's details screen.
        options("Welcome to class").requireViewById<TextView>(R.id.tvEdit).performClick()
        rule.waitUntil("the message's details") { destination == R.id.messagesThreadDetails && "Ana Rivera" in rule.texts() && "Welcome to class" in rule.texts() }
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitUntil("the thread again") { destination == R.id.messagesThread }
        options("Welcome to class").requireViewById<TextView>(R.id.tvFlag).performClick()
        // Waits for the reason field too, since the screen's views may not exist when the
        // destination first changes.
        rule.waitUntil("the report screen") { destination == R.id.reportMessage && rule.activity.findViewById<TextView>(R.id.etReportReason) != null }
        rule.activity.findViewById<TextView>(R.id.etReportReason)!!.text = "Off topic"
        rule.activity.findViewById<TextView>(R.id.btnReport)!!.performClick()
        // The backend keeps the typed reason as flagReason, and the app returns to the thread.
        rule.waitUntil("the report kept and the thread again") { backendMessage("Welcome to class")?.get("flagReason") == "Off topic" && destination == R.id.messagesThread }
        // Reads the paging adapter's loaded items, not only attached rows; with no list or adapter
        // it gives an empty list.
        val shown = { (rule.activity.findViewById<RecyclerView>(R.id.rvThreadMessages)?.adapter as androidx.paging.PagingDataAdapter<*, *>?)?.snapshot()?.items.orEmpty() }
        rule.waitUntil("the message shown as reported") { shown().any { (it as com.branelor.chat.ui.models.MessageUI).isFlagged } }
        // tvResolve is tapped on the now-reported message's options.
        options("Welcome to class").requireViewById<TextView>(R.id.tvResolve).performClick()
        // Resolved once the message's flagDetails holds a non-empty resolvedAt.
        rule.waitUntil("the report resolved") { (backendMessage("Welcome to class")?.get("flagDetails") as Map<*, *>?)?.get("resolvedAt")?.toString().orEmpty().isNotEmpty() }
    }

    @Test
    fun pickedFileIsUploadedOpensAndIsRemoved() {
        openThread()
        // "Chapter 3" is 9 characters, so the uploaded attachment must report size 9.
        val file = java.io.File(rule.app.cacheDir, "notes.txt").apply { writeText("Chapter 3") }
        rule.activity.findViewById<android.view.View>(R.id.btnAttach)!!.performClick()
        val shadow = org.robolectric.Shadows.shadowOf(rule.activity)
        // Robolectric records the picker intent the app started; receiveResult hands back the
        // file's URI as the picker's result.
        val pick = shadow.nextStartedActivityForResult
        shadow.receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        rule.waitUntil("the uploaded file") { rule.backend.chat.attachments.values.any { it["name"] == "notes.txt" && it["size"] == 9 } && "notes.txt" in rule.texts() }
        rule.clickText("notes.txt")
        // The opened intent's data must end with the backend path of attachment a1.
        rule.waitUntil("the file opened") { shadow.nextStartedActivity?.data.toString().endsWith("/chat/attachments/a1") }
        rule.clickText("Remove notes.txt")
        // Removing empties the backend's attachments and the composer's list.
        rule.waitUntil("the file removed") { rule.backend.chat.attachments.isEmpty() && "notes.txt" !in rule.texts() }
        rule.activity.findViewById<android.view.View>(R.id.btnAttach)!!.performClick()
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        rule.waitUntil("the file uploaded again") { "notes.txt" in rule.texts() }
        rule.activity.findViewById<TextView>(R.id.etMessage)!!.text = "Here are my notes"
        rule.activity.findViewById<TextView>(R.id.btnSend)!!.performClick()
        rule.waitUntil("the message sent with the file, the composer's list empty") {
            val files = backendMessage("Here are my notes")?.get("messageAttachments") as? List<*>
            // The sent message must carry exactly one attachment, notes.txt, and the composer's
            // list must be empty afterward.
            files?.map { (it as Map<*, *>)["fileName"] } == listOf("notes.txt") && "notes.txt" !in rule.texts()
        }
    }

    @Test
    fun eleventhAttachmentIsRefused() {
        openThread()
        val shadow = org.robolectric.Shadows.shadowOf(rule.activity)
        // Eleven picks, i from 0 to 10, each of a small distinct file.
        repeat(11) { i ->
            val file = java.io.File(rule.app.cacheDir, "file$i.txt").apply { writeText("$i") }
            rule.activity.findViewById<android.view.View>(R.id.btnAttach)!!.performClick()
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
            // Each pick waits for i + 1 backend attachments, so the loop ends with 11 there.
            rule.waitUntil("upload $i") { rule.backend.chat.attachments.size == i + 1 }
        }
        rule.waitUntil("the limit's toast") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "You can attach at most 10 files." }
        // Only ten remove entries show in the composer, one per kept file.
        assertEquals(10, rule.texts().count { it.startsWith("Remove file") })
    }
}
