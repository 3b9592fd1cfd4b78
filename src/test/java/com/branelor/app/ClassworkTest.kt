/*
 * Robolectric tests of a class's classwork tab. The assignment helper builds the backend's
 * assignment maps, and openClasswork stores them under class c1, opens the Classwork tab and waits
 * for its destination. find walks the window's view tree, and clickCard climbs from a title's
 * TextView to its enclosing MaterialCardView to tap the assignment. Tests then check statuses,
 * tabs, attachments and submissions, and read back what the backend recorded in classwork and
 * submissionHistory.
 */
package com.branelor.app

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.StubBackend
import com.branelor.classsectionmenu.ClassSectionMenuFragment
import com.branelor.spartanburgsc.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The classwork tab: the list's statuses, filters and rows, and the assignment screens that a
 * row opens (preview, view, submit, submission history), against the stand-in's assignments.
 */
@RunWith(RobolectricTestRunner::class)
class ClassworkTest {
    @get:Rule val rule = AppRule()

    private val destination get() = rule.activity.navController.currentDestination?.id

    /**
     * The submission id is "s-" plus the assignment id, for example "s-a1" for "a1".
     * submissionHistory is keyed by that id later on. The default due date lies far ahead, so the
     * assignment is not past due unless a test passes another date.
     */
    private fun assignment(id: String, title: String, submitted: Boolean = false, reviewed: Boolean = false, dueDate: String = "2099-01-05T10:00:00Z") = mapOf(
        "id" to id, "title" to title, "description" to "About $title", "attachments" to emptyList<Any>(), "points" to "10",
        "dueDate" to dueDate, "createdAt" to "2024-01-01T10:00:00Z", "updatedAt" to "",
        "submission" to mapOf("id" to "s-$id", "isSubmitted" to submitted, "isReviewed" to reviewed, "submittedAt" to ""),
        "tags" to emptyList<String>(), "isPinned" to false,
    )

    /**
     * Replaces every assignment for class c1 and turns on only the classwork flag. A ward, when
     * given, is passed on to openClass.
     */
    private fun openClasswork(vararg assignments: Map<String, Any?>, ward: wards.Ward? = null) {
        rule.backend.classwork["c1"] = assignments.toList()
        rule.openClass("Classwork", mapOf("isClassworkEnabled" to true), ward)
        rule.waitUntil("the classwork screen") { destination == R.id.classwork }
    }

    /**
     * Depth-first and pre-order: a view is tested before its children, and the first match in
     * child order wins. It returns null when nothing in the tree matches.
     */
    private fun find(view: View = rule.activity.window.decorView, test: (View) -> Boolean): View? =
        if (test(view)) view else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }

    /** Clicks the card of the assignment [title] once it shows. */
    private fun clickCard(title: String) {
        rule.waitUntil(title) { title in rule.texts() }
        // The !! fails when texts() lists the title but no shown TextView holds exactly that text.
        var view = find { it is TextView && it.isShown && it.text.toString() == title }!!
        // Climbs parents until a card is reached. If no card encloses the title, the cast of a
        // parent that is not a View throws.
        while (view !is MaterialCardView) view = view.parent as View
        view.performClick()
    }

    /**
     * True only for a view that both has the id and is shown, so a hidden copy elsewhere in the
     * tree does not count.
     */
    private fun shows(id: Int) = find { it.id == id && it.isShown } != null

    private fun openSubmitScreen(title: String) {
        clickCard(title)
        // All three conditions must hold at once, so the wait passes only on the submit screen of
        // this very assignment.
        rule.waitUntil("the submit screen") { destination == R.id.submitAssignment && shows(R.id.bSubmit) && title in rule.texts() }
    }

    /**
     * The !! throws when the id is not in the activity's current views.
     */
    private fun type(id: Int, text: String) = rule.activity.findViewById<EditText>(id)!!.setText(text)

    @Test
    fun listShowsStatusesAndTheWardsSubtitleForGuardians() {
        // The session is signed in as a guardian who has one ward. That ward matches the one
        // passed to openClasswork below.
        rule.backend.roomsSession = StubBackend.RoomsSession(signed_in = true, guardian = true, wards = listOf(StubBackend.Ward("w1", "Sam")))
        // Empty submission dates don't parse: the page still loads.
        openClasswork(assignment("a1", "Fractions", dueDate = "2020-01-05T10:00:00Z"), assignment("a2", "Essay", submitted = true), ward = wards.Ward("w1", "Sam"))
        // "Overdue | Not submitted" comes from a1, which is past due and not submitted. "Handed
        // in" comes from a2, which is submitted.
        rule.waitUntil("the statuses") { "Overdue | Not submitted" in rule.texts() && "Handed in" in rule.texts() }
        // The toolbar subtitle joins the ward's name and the class's name with " | ".
        rule.waitUntil("the ward's subtitle") { rule.activity.binding.toolbar.subtitle == "Sam | Algebra I" }
    }

    @Test
    fun submittedTabListsOnlyTheHandedInAssignments() {
        openClasswork(assignment("a1", "Fractions"), assignment("a2", "Essay", submitted = true))
        rule.waitUntil("both assignments") { "Fractions" in rule.texts() && "Essay" in rule.texts() }
        val tabs = rule.activity.findViewById<TabLayout>(R.id.classworkTabs)!!
        // Tab 1 filters to submitted assignments and tab 0 shows them all again, as the waits
        // around these calls check.
        tabs.getTabAt(1)!!.select()
        rule.waitUntil("the submitted ones") { "Fractions" !in rule.texts() && "Essay" in rule.texts() }
        tabs.getTabAt(0)!!.select()
        rule.waitUntil("all again") { "Fractions" in rule.texts() }
    }

    @Test
    fun classroomAssignmentOpensItsPreviewWithItsLinks() {
        // Map plus adds dueText and links to the assignment. With these keys, the card opens the
        // preview destination instead of the submit screen.
        openClasswork(assignment("a1", "Slides") + mapOf("dueText" to "Due tomorrow", "links" to listOf("https://example.com/deck.pdf")))
        clickCard("Slides")
        rule.waitUntil("the preview") { destination == R.id.previewGoogleClassroom && "https://example.com/deck.pdf" in rule.texts() }
        assertTrue("About Slides" in rule.texts())
    }

    @Test
    fun reviewedAssignmentsAttachmentsExpandCollapseAndOpen() {
        // Three PDF attachments, f1 to f3, each with its own public URL.
        val files = (1..3).map { mapOf("id" to "f$it", "fileName" to "page$it.pdf", "publicUrl" to "https://example.com/page$it.pdf", "mimeType" to "application/pdf", "isFlagged" to false) }
        openClasswork(assignment("a1", "Reading", submitted = true, reviewed = true) + mapOf("attachments" to files))
        clickCard("Reading")
        rule.waitUntil("the assignment's screen") { shows(R.id.bSubmissionHistory) && "page2.pdf" in rule.texts() && "Reviewed" in rule.texts() }
        // The collapsed list shows the first attachments only: page2 is shown but page3 is not,
        // until "See more" is clicked.
        assertFalse("page3.pdf" in rule.texts())
        rule.clickText("See more")
        rule.waitUntil("every attachment") { "page3.pdf" in rule.texts() }
        rule.clickText("See less")
        rule.waitUntil("the first attachments") { "page3.pdf" !in rule.texts() }
        // On the assignment's own screen, the card's click starts an activity whose data is the
        // first attachment's URL.
        clickCard("Reading")
        assertEquals("https://example.com/page1.pdf", shadowOf(rule.activity).nextStartedActivity.dataString)
    }

    @Test
    fun submittingWithAddedAndRemovedLinksMarksTheAssignmentHandedIn() {
        openClasswork(assignment("a1", "Essay"))
        openSubmitScreen("Essay")
        // Each link is typed into the link field and then added, so the list holds the draft first
        // and the final link second.
        for (link in listOf("https://example.com/draft.doc", "https://example.com/final.doc")) {
            type(R.id.etAttachmentLink, link)
            rule.clickText("Add")
        }
        rule.waitUntil("both links") { "draft.doc" in rule.texts() && "final.doc" in rule.texts() }
        // The first Remove on screen belongs to the first link added, so the draft goes and the
        // final link stays.
        rule.clickText("Remove")
        rule.waitUntil("the draft removed") { "draft.doc" !in rule.texts() && "final.doc" in rule.texts() }
        type(R.id.etSubmissionComment, "My essay")
        rule.clickText("Hand in")
        // Handing in returns to the list, where the assignment's status now reads handed in.
        rule.waitUntil("the list with the assignment handed in") { destination == R.id.classwork && "Handed in" in rule.texts() }
        // single() checks that exactly one version was recorded under the submission id "s-a1".
        val version = rule.backend.submissionHistory["s-a1"]!!.single()
        assertEquals("My essay", version["content"])
        assertEquals(listOf("https://example.com/final.doc"), version["attachments"])
    }

    @Test
    fun submissionHistoryShowsThePastVersions() {
        // Two stored versions under "s-a1", which the history screen lists once it opens.
        rule.backend.submissionHistory["s-a1"] = mutableListOf(
            mapOf("id" to "s-a1", "content" to "First draft", "attachments" to emptyList<String>(), "submittedAt" to "2024-01-02T10:00:00Z"),
            mapOf("id" to "s-a1", "content" to "Final answer", "attachments" to emptyList<String>(), "submittedAt" to "2024-01-03T10:00:00Z"),
        )
        openClasswork(assignment("a1", "Essay", submitted = true))
        clickCard("Essay")
        // The history button answers once the screen shows its assignment.
        rule.waitUntil("the assignment's screen") { rule.activity.findViewById<View>(R.id.assignmentCard)?.let { "Essay" in rule.texts(it) } == true }
        rule.clickText("Submission history")
        rule.waitUntil("the versions") { destination == R.id.viewSubmissionHistory && "First draft" in rule.texts() && "Final answer" in rule.texts() }
    }

    @Test
    fun aSubmissionLowersTheClassMenusClassworkBadge() {
        // Two assignments are left to hand in, and the test submits one of them.
        openClasswork(assignment("a1", "Essay"), assignment("a2", "Fractions"))
        openSubmitScreen("Essay")
        rule.clickText("Hand in")
        rule.waitUntil("the list") { destination == R.id.classwork }
        // Going back from the list returns to the class-section menu.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        // The fragment is looked up afresh on each poll, because the back press may only just have
        // added it.
        val menu = { rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<ClassSectionMenuFragment>() }
        rule.waitUntil("the classwork badge of the one left to hand in") {
            // Any step of the chain that is still null makes the check false, so the poll waits
            // until the menu's state has loaded a classwork section whose badge reads 1.
            menu().firstOrNull()?.viewModel?.state?.value?.sectionList?.firstOrNull { it.section.section == bc.Section.CLASSWORK }?.badgesCount == 1
        }
    }

    @Test
    fun aFailedSubmissionShowsItsErrorAndMarksNothingHandedIn() {
        // Only the submission call fails; listing and opening the assignment still work.
        rule.backend.failing += "submissions"
        openClasswork(assignment("a1", "Essay"))
        openSubmitScreen("Essay")
        rule.clickText("Hand in")
        rule.waitUntil("the error") { "Couldn't hand in the assignment. Try again." in rule.texts() }
        // The screen stays on the submit destination rather than going back to the list.
        assertEquals(R.id.submitAssignment, destination)
        // The backend's copy of the assignment keeps isSubmitted false, and no history was
        // recorded.
        assertEquals(false, (rule.backend.classwork["c1"]!!.single()["submission"] as Map<*, *>)["isSubmitted"])
        assertTrue(rule.backend.submissionHistory.isEmpty())
    }
}
