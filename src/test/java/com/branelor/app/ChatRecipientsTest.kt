/*
 * Covers starting a chat from a class's messages list: a Compose participant picker, then the
 * thread screen's recipient checkboxes and search, then the thread the backend stores at the first
 * send. The picker's rows are Compose semantics nodes, so rows lays out and walks its semantics
 * tree by hand and tapRow invokes a node's click action directly. The tests check the picker's
 * view-model selection, the checkbox states, and the backend's threads, messages and participant
 * user ids.
 */
package com.branelor.app

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.branelor.chat.ui.ParticipantClassSelectorFragment
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A new message from the class's messages list: its recipients picked among the class's people,
 * searched on the thread screen, and the thread started at the first send.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRecipientsTest {
    /**
     * A new rule for each test; it holds the activity, the backend and the waits.
     */
    @get:Rule val rule = AppRule()

    private val destination get() = rule.activity.navController.currentDestination?.id

    /**
     * Null while the picker is not among the nav host's fragments, e.g. before it opens or after
     * Next.
     */
    private fun picker() = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
        .filterIsInstance<ParticipantClassSelectorFragment>().singleOrNull()

    /** The picker's drawn nodes, laid out as Compose's own test rule does (Robolectric runs no draw pass). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun rows(): List<SemanticsNode> {
        // Depth-first search for the first view that is a Compose root; null when the subtree has
        // none.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Flattens the tree with each node before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        val view = picker()?.view ?: return emptyList()
        // The unmerged tree keeps text nodes separate from their clickable parents; layout runs
        // first so the nodes are current. Empty without a picker view or a Compose root.
        return root(view)?.let { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    /**
     * A node's own texts plus its direct children's, so a clickable row whose label is a child
     * node still matches.
     */
    private fun SemanticsNode.texts(): List<String> =
        (listOf(this) + children).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the enabled node that shows [text]. */
    private fun tapRow(text: String) {
        // Only nodes with a click action and no Disabled flag; rebuilt on each call, so it finds
        // the current node after the wait.
        val row = { rows().firstOrNull { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config && text in it.texts() } }
        rule.waitUntil("the row $text") { row() != null }
        // Calls the click action directly instead of a view click.
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The names in the picker's view-model selection; throws if the picker is gone.
     */
    private fun picked() = picker()!!.viewModel.currentState.selectedParticipants.map { it.name }

    /** Opens the class's messages list and its new-message picker once the class's people show in it. */
    private fun openPicker() {
        rule.backend.chatRecipients.addParticipant("c1", "t1", "Ana Rivera")
        // Ana gets no type argument, Sam is given the student type.
        rule.backend.chatRecipients.addParticipant("c1", "s1", "Sam Lee", "PARTICIPANT_TYPE_STUDENT")
        rule.openClass("Messages", mapOf("isMessagesEnabled" to true))
        rule.waitUntil("the messages list") { destination == R.id.messagesList && rule.activity.findViewById<View>(R.id.btnNewMessage) != null }
        rule.activity.findViewById<View>(R.id.btnNewMessage)!!.performClick()
        rule.waitUntil("the class's people") { destination == R.id.participantClassSelector && rows().any { "Sam Lee" in it.texts() } }
    }

    /**
     * Each child of recipientsList is cast to CheckBox; empty when that list is not shown.
     */
    private fun recipients() = rule.activity.findViewById<LinearLayout>(R.id.recipientsList)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) as CheckBox }
    }.orEmpty()

    /** The user ids of a thread that the backend started. */
    private fun participants(thread: Map<String, Any?>) = (thread["participants"] as List<*>).map { (it as Map<*, *>)["userId"] }.toSet()

    @Test
    fun pickedAndSearchedRecipientsGetANewThreadAtTheFirstSend() {
        openPicker()
        tapRow("Ana Rivera")
        rule.waitUntil("Ana picked") { picked() == listOf("Ana Rivera") }
        tapRow("Next")
        rule.waitUntil("the new thread") { destination == R.id.messagesThread }
        rule.waitUntil("the new thread's recipients") { recipients().any { it.text == "Ana Rivera" && it.isChecked } }
        rule.activity.findViewById<EditText>(R.id.etRecipientSearch)!!.setText("sam")
        // The lowercase "sam" must leave "Sam Lee" as the only recipient shown.
        rule.waitUntil("the search's match alone") { recipients().map { it.text.toString() } == listOf("Sam Lee") }
        recipients().single().performClick()
        rule.waitUntil("Sam picked") { recipients().single().isChecked }
        rule.activity.findViewById<TextView>(R.id.etMessage)!!.text = "Hello both"
        rule.activity.findViewById<View>(R.id.btnSend)!!.performClick()
        // singleOrNull: c1 had no seeded thread, so exactly one must appear.
        val started = { rule.backend.chat.threads["c1"].orEmpty().singleOrNull() }
        rule.waitUntil("the started thread's message") { started()?.let { rule.backend.chat.messages[it["id"]] }.orEmpty().any { it["content"] == "Hello both" } }
        // The started thread holds the user u1 plus both checked recipients.
        assertEquals(setOf("u1", "t1", "s1"), participants(started()!!))
        // After the send the recipients panel is hidden and the thread shows the message.
        rule.waitUntil("the started thread open") { rule.activity.findViewById<View>(R.id.recipientsPanel)?.isShown == false && "Hello both" in rule.texts() }
        // A second new message offers everyone again, unsearched, with the person picked for it alone checked; while nobody
        // is checked, Send is off and the typed text stays for the send once someone is.
        rule.waitUntil("the messages list again, back past the picker") {
            // Presses back at most once per poll until the list shows, stepping back past the
            // picker.
            if (destination != R.id.messagesList) rule.activity.onBackPressedDispatcher.onBackPressed()
            destination == R.id.messagesList && rule.activity.findViewById<View>(R.id.btnNewMessage) != null
        }
        rule.activity.findViewById<View>(R.id.btnNewMessage)!!.performClick()
        tapRow("Sam Lee")
        rule.waitUntil("Sam picked") { picked() == listOf("Sam Lee") }
        tapRow("Next")
        val checked = { recipients().filter { it.isChecked }.map { it.text.toString() } }
        // Both people are offered again (size 2), with Sam the only one checked.
        rule.waitUntil("everyone, Sam alone checked") { destination == R.id.messagesThread && recipients().size == 2 && checked() == listOf("Sam Lee") }
        recipients().single { it.isChecked }.performClick()
        val send = rule.activity.findViewById<View>(R.id.btnSend)!!
        // With nobody checked, Send is disabled.
        rule.waitUntil("nobody checked, Send off") { checked().isEmpty() && !send.isEnabled }
        rule.activity.findViewById<TextView>(R.id.etMessage)!!.text = "Hi Sam"
        recipients().single { it.text == "Sam Lee" }.performClick()
        rule.waitUntil("Sam checked again, Send on") { checked() == listOf("Sam Lee") && send.isEnabled }
        send.performClick()
        // Finds the thread holding "Hi Sam" among c1's threads.
        val samThread = { rule.backend.chat.threads["c1"].orEmpty().firstOrNull { t -> rule.backend.chat.messages[t["id"]].orEmpty().any { it["content"] == "Hi Sam" } } }
        rule.waitUntil("Sam's thread") { samThread() != null }
        assertEquals(setOf("u1", "s1"), participants(samThread()!!))
        // Two threads: Sam alone got a new one, apart from the earlier three-person thread.
        assertEquals(2, rule.backend.chat.threads["c1"]!!.size)
    }

    @Test
    fun recipientsWhoHaveAThreadContinueIt() {
        // An existing th1 between u1 and t1.
        rule.backend.chat.addThread("c1", "th1", "", listOf(mapOf("id" to "u1", "userId" to "u1", "firstName" to "Pat", "lastName" to "Parent"),
            mapOf("id" to "p2", "userId" to "t1", "firstName" to "Ana", "lastName" to "Rivera")))
        rule.backend.chat.addMessage("th1", "m0", "Welcome to class", mapOf("id" to "t1", "firstName" to "Ana", "lastName" to "Rivera"), "2024-01-01T10:00:00Z")
        openPicker()
        tapRow("Ana Rivera")
        rule.waitUntil("Ana picked") { picked() == listOf("Ana Rivera") }
        tapRow("Next")
        rule.waitUntil("the new thread") { destination == R.id.messagesThread }
        rule.waitUntil("their thread") { "Welcome to class" in rule.texts() }
        rule.activity.findViewById<TextView>(R.id.etMessage)!!.text = "Again"
        rule.activity.findViewById<View>(R.id.btnSend)!!.performClick()
        rule.waitUntil("the message in their thread") { rule.backend.chat.messages["th1"].orEmpty().any { it["content"] == "Again" } }
        // Sending to Ana reuses th1; no new thread is added.
        assertEquals(1, rule.backend.chat.threads["c1"]!!.size)
    }

    @Test
    fun pickingPastTheChatsLimitShowsItsToast() {
        // Remote setting allowing one participant.
        rule.backend.remoteSettings["chat_max_participants"] = 1
        openPicker()
        tapRow("Ana Rivera")
        rule.waitUntil("Ana picked") { picked() == listOf("Ana Rivera") }
        tapRow("Sam Lee")
        // The limit's message shows as a node in the picker.
        rule.waitUntil("the limit's toast") { rows().any { "You have reached the maximum number of chat participants." in it.texts() } }
        // The selection stays as it was.
        assertEquals(listOf("Ana Rivera"), picked())
    }
}
