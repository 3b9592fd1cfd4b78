/*
 * Opens the Behavior section of class c1 through AppRule.openClass, after seeding rule.backend
 * with the behavior flag, a student and a reward. The tests then check tabs, texts, analytics,
 * navigation and error messages. Data a test checks is seeded before openBehavior runs. The
 * exception is the activity-log refresh test, which changes the log afterwards and then fires the
 * swipe refresh. A failure is simulated by adding a request name to backend.failing.
 */
package com.branelor.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.pbis.behavior.BehaviorFragment
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The behavior (PBIS) section of a class: its tabs, the toolbar's class name, the student's
 * overview, activity log and notes, and replies to notes, against the stand-in rooms backend.
 */
@RunWith(RobolectricTestRunner::class)
class BehaviorTest {
    @get:Rule val rule = AppRule()

    /**
     * This is null until the navigation controller has a destination.
     */
    private val destination get() = rule.activity.navController.currentDestination?.id

    /**
     * Finds the BehaviorFragment instances in the nav host's child fragment manager. screen
     * requires exactly one of them.
     */
    private val screens get() = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<BehaviorFragment>()

    private val screen get() = screens.single()

    /**
     * Used by the overview, notes and reply tests. Its id n1 is what a reply must send to the
     * backend.
     */
    private val note = mapOf("id" to "n1", "title" to "Great teamwork", "text" to "Helped a classmate", "date" to "2024-03-04T10:15:00",
        "author" to mapOf("name" to "Ms. Rivera"))

    /** Opens the Behavior section of the class "c1" (the behavior flag on), the overview first. */
    private fun openBehavior(vararg flags: String) {
        rule.backend.remoteSettings["enabled_behavior"] = true
        // Turns on any extra remote flags passed by the caller, such as the notes-as-messages flag
        // that the reply tests use.
        for (flag in flags) rule.backend.remoteSettings[flag] = true
        rule.backend.behavior["c1"] = mapOf("student" to mapOf("id" to "s1", "name" to "Sam Lee"), "rewards" to listOf(mapOf("name" to "Gold star", "points" to 5)),
            "translated" to true)
        rule.openClass("Behavior", mapOf("isBehaviorEnabled" to true))
        // Waits until the destination is the behavior screen and exactly one BehaviorFragment is
        // resumed.
        rule.waitUntil("the behavior screen") { destination == R.id.behavior && screens.singleOrNull()?.isResumed == true }
    }

    /** Clicks the tab strip's tab [title] (its text's parent, the tab's view). */
    private fun clickTab(title: String) {
        // The tab strip may not hold the title yet when the screen resumes, so this waits for it
        // first.
        rule.waitUntil("the tab $title") { title in rule.texts(screen.binding.tabLayout) }
        // Collects every TextView under a view, depth first. A leaf that is neither a TextView nor
        // a ViewGroup adds nothing.
        fun texts(view: View): List<TextView> = (view as? TextView)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()
        texts(screen.binding.tabLayout).first { it.text == title }.let { it.parent as View }.performClick()
    }

    private fun openNotes() = clickTab("Notes")

    @Test
    fun aTabClickShowsItsPage() {
        rule.backend.activityLog["c1"] = listOf(mapOf("id" to "e1", "title" to "On time", "points" to 2, "date" to "Mar 4", "staffName" to "Mr. Cole"))
        openBehavior()
        clickTab("Activity log")
        // Activity log is the second page, so the pager's index is 1.
        assertEquals(1, screen.binding.viewPager.currentItem)
        // The entry's title and points show together as one text, "On time (2)".
        rule.waitUntil("the activity log's entry") { "On time (2)" in rule.texts() }
    }

    @Test
    fun theClassNameIsTheSubtitleLoggedAsViewedAndOpensChangeClass() {
        // The class as the backend finds it first: in building b9.
        rule.backend.classes += mapOf("id" to "c1", "name" to "Algebra I", "buildingId" to "b9", "settings" to mapOf("isBehaviorEnabled" to true))
        openBehavior()
        rule.waitUntil("the class name") { screen.binding.toolbar.subtitle == "Algebra I" }
        // The most recent behavior_section_viewed event must carry the room id and building b9
        // from the class seeded above.
        val viewed = rule.app.graph.analytics.events.last { it.first == "behavior_section_viewed" }
        assertEquals(mapOf("room_id" to "c1", "building_id" to "b9"), viewed.second)
        // The subtitle text is clickable, and tapping it leads to the change-class screen.
        rule.clickText("Algebra I")
        rule.waitUntil("the change-class screen") { destination == R.id.changeClass }
    }

    @Test
    fun theOverviewShowsTheStudentsBehavior() {
        rule.backend.incentives["c1"] = listOf(mapOf("a_3" to "i1", "b" to "Extra recess", "c" to "2024-03-01", "d" to 10))
        rule.backend.notes["c1"] = listOf(note)
        openBehavior()
        rule.waitUntil("the student") { "Sam Lee" in rule.texts() }
        // The overview is the screen's only child fragment. Its shown texts, in view order, must
        // be: the student name, a Translated line, then one heading-plus-item text each for
        // rewards, incentives and notes.
        assertEquals(listOf("Sam Lee", "Translated", "Rewards\nGold star (5)", "Incentives\nExtra recess (10)", "Notes\nHelped a classmate"),
            rule.texts(screen.childFragmentManager.fragments.single().requireView()))
    }

    @Test
    fun theActivityLogShowsItsEntriesAndRefreshes() {
        openBehavior()
        clickTab("Activity log")
        rule.waitUntil("the empty text") { "No activity yet" in rule.texts() }
        rule.backend.activityLog["c1"] = listOf(mapOf("id" to "e1", "title" to "On time", "points" to 2, "date" to "Mar 4", "staffName" to "Mr. Cole"))
        val refresh = rule.activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Reads SwipeRefreshLayout's private mListener field by reflection and calls onRefresh
        // directly, the same call a pull gesture leads to.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh).let { it as SwipeRefreshLayout.OnRefreshListener }.onRefresh()
        // Requiring the entry and the absence of the empty text shows that the list was reloaded.
        rule.waitUntil("the new entry") { "On time (2)" in rule.texts() && "No activity yet" !in rule.texts() }
    }

    @Test
    fun aReplyToANoteOpensItsMessageThread() {
        rule.backend.notes["c1"] = listOf(note)
        openBehavior("rooms-behavior-notes-as-messages")
        openNotes()
        rule.waitUntil("the note") { "Helped a classmate" in rule.texts() }
        rule.clickText("Reply")
        rule.waitUntil("the message thread") { destination == R.id.messagesThread }
        // The backend must have recorded exactly one reply, and it must carry the note's id.
        assertEquals("n1", rule.backend.noteReplies.single()["noteId"])
    }

    @Test
    fun notesThatFailToLoadShowTheirError() {
        // Adding notes to failing makes the backend refuse that request, so the notes tab must
        // show its load error.
        rule.backend.failing += "notes"
        openBehavior()
        openNotes()
        rule.waitUntil("the error") { "We could not load the notes. Please try again." in rule.texts() }
    }

    @Test
    fun aStudentThatFailsToLoadShowsTheSnackbar() {
        // A refused student request must show the behavior load error as a snackbar text.
        rule.backend.failing += "student"
        openBehavior()
        rule.waitUntil("the snackbar") { "We could not load the behavior. Please try again." in rule.texts() }
    }

    @Test
    fun aStudentWithNoNotesShowsNoNotesAdded() {
        openBehavior()
        openNotes()
        // A student with no notes gets the notes tab's empty text.
        rule.waitUntil("the empty text") { "No notes added yet" in rule.texts() }
    }

    @Test
    fun aRefusedReplyShowsItsError() {
        rule.backend.notes["c1"] = listOf(note)
        // Adding replies to failing makes the backend refuse the reply. The screen must show the
        // send error and must not navigate to the message thread.
        rule.backend.failing += "replies"
        openBehavior("rooms-behavior-notes-as-messages")
        openNotes()
        rule.waitUntil("the note") { "Helped a classmate" in rule.texts() }
        rule.clickText("Reply")
        rule.waitUntil("the error") { "We could not send your reply. Please try again." in rule.texts() }
        // The destination stays on the behavior screen.
        assertEquals(R.id.behavior, destination)
    }
}
