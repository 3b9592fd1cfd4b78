/*
 * Tests the rooms forms screens and the district forms page against a stub backend that each test
 * seeds before anything opens. The helpers build form maps in the backend's shape, turn forms on,
 * open the Forms class and tap rows found by a recursive view search. The details tests follow a
 * fixed order: open the details, navigate away, change the backend inside the `meanwhile`
 * callback, then pop back. This order makes the second load see the change. The district test puts
 * its section first, so the app opens the forms page itself at launch.
 */
package com.branelor.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StubBackend
import com.branelor.spartanburgsc.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rooms forms tab lists the backend's pending form; tapping it opens its details with its
 * responses, which load again (kind 2) each time the details screen starts.
 */
@RunWith(RobolectricTestRunner::class)
class FormsTest {
    /**
     * A fresh rule per test. Each test seeds `rule.backend` before opening a screen, since the
     * screens read it when they load.
     */
    @get:Rule val rule = AppRule()

    /**
     * Seeds one pending form and its single response before the tab opens. That way the list and
     * the details both find data on their first load.
     */
    private fun openTheFormsDetails() {
        rule.backend.roomsForms += roomsForm("f1", "Field trip permission", "pending")
        // A mutable list, so a later test can append a response with `+=`. A copy-on-write list
        // also lets readers iterate it while it is appended to.
        rule.backend.formResponses["f1"] = java.util.concurrent.CopyOnWriteArrayList(listOf(mapOf("id" to "r1", "respondent" to "Ana Lopez")))
        openTheFormsTab()
        rule.waitUntil("the pending form") { "Field trip permission" in rule.texts() }
        (find(rule.activity.window.decorView) { it is TextView && it.isShown && it.text == "Field trip permission" }!!.parent as View).performClick()
        rule.waitUntil("the form's details") {
            // Checks both the destination and the title. The destination can change before the
            // details have bound their title.
            rule.activity.navController.currentDestination?.id == R.id.roomsFormsDetails && "Field trip permission" in rule.texts()
        }
    }

    /**
     * Builds a form as the backend serves it: `id`, `type` and `seenAt` at the top, with `title`,
     * `status` and `endDate` under `attributes`. A null `seenAt` is the form the list marks New. A
     * null `endDate` means no close date.
     */
    private fun roomsForm(id: String, title: String, status: String, seenAt: String? = null, endDate: String? = null) =
        mapOf("id" to id, "type" to "forms", "link" to null, "seenAt" to seenAt,
            "attributes" to mapOf("title" to title, "status" to status, "endDate" to endDate, "owner" to emptyMap<String, Any?>()))

    /**
     * Forms are switched on in both the remote settings and the rooms session before the class is
     * opened.
     */
    private fun openTheFormsTab() {
        rule.backend.remoteSettings["forms_enabled"] = true
        rule.backend.roomsSession = rule.backend.roomsSession.copy(forms_enabled = true)
        rule.openClass("Forms", emptyMap())
    }

    @Test
    fun tabsCountTheFormsAndTheListMarksNewFormsAndCloseDates() {
        // Two pending forms and one completed, so the headers read 2 and 1. Only `f1` lacks
        // `seenAt`, and it is also the only form with a close date.
        rule.backend.roomsForms += listOf(
            roomsForm("f1", "Field trip permission", "pending", endDate = "2030-05-04T15:30:00"),
            roomsForm("f2", "Photo release", "pending", seenAt = "2026-01-01T00:00:00"),
            roomsForm("f3", "Lunch survey", "completed", seenAt = "2026-01-01T00:00:00"))
        openTheFormsTab()
        rule.waitUntil("the counts") { "Pending (2)" in rule.texts() && "Completed (1)" in rule.texts() }
        rule.waitUntil("the pending forms") { "Field trip permission" in rule.texts() && "Photo release" in rule.texts() }
        // Exactly one New, for `f1`, because `f2` and `f3` both carry `seenAt`.
        assertEquals(1, rule.texts().count { it == "New" })
        // The close date is shown as month, day and time. `startsWith` leaves room for whatever
        // follows the time.
        assertTrue(rule.texts().any { it.startsWith("Closes May 4 at 3:30") })
    }

    @Test
    fun formsWithoutACloseDateShowNoneAsTheListScrollsToThem() {
        // `takeIf` gives a close date only to forms 1 to 10. Forms 11 to 30 get null.
        rule.backend.roomsForms += (1..30).map { roomsForm("f$it", "Form $it", "pending", endDate = "2030-05-04T15:30:00".takeIf { _ -> it <= 10 }) }
        openTheFormsTab()
        // Waits until some row among the first ones has bound a Closes label.
        rule.waitUntil("the first forms") { "Form 1" in rule.texts() && rule.texts().any { it.startsWith("Closes") } }
        val list = rule.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_pending_forms)!!
        // Rows that scroll out are bound again to the forms that scroll in.
        rule.waitUntil("the last form") { list.scrollBy(0, 60); "Form 30" in rule.texts() }
        // The rows now on screen show forms past 10, which have no close date. Any Closes text
        // left would come from a reused row that kept its earlier binding.
        assertFalse(rule.texts().any { it.startsWith("Closes") })
    }

    @Test
    fun noFormsShowsTheEmptyState() {
        // Nothing is seeded, so the backend's form list is empty.
        openTheFormsTab()
        rule.waitUntil("the empty state") { "No forms yet" in rule.texts() }
    }

    @Test
    fun districtFormsSectionListsTheTenantsFormsAndOneOpensItsDetails() {
        // The school's first section is the forms page, which the app opens as it starts.
        rule.backend.sections.add(0, StubBackend.Section(13, "District forms", "FORMS"))
        // Tenant forms are a flat map with a string id, unlike the nested rooms form shape.
        rule.backend.formsV2 += mapOf("id" to "7", "title" to "Bus registration", "subtitle" to "", "description" to "For the fall term")
        // A full launch instead of `openClass`, because the first section opens on its own.
        rule.launch()
        rule.waitUntil("the tenant's forms") {
            rule.activity.navController.currentDestination?.id == R.id.forms && "Bus registration" in rule.texts()
        }
        (find(rule.activity.window.decorView) { it is TextView && it.isShown && it.text == "Bus registration" }!!.parent as View).performClick()
        // Only the destination is checked; the details' content isn't.
        rule.waitUntil("the form's details") { rule.activity.navController.currentDestination?.id == R.id.formV2Details }
    }

    /** The user leaves the details for another screen and comes back to them. */
    private fun leaveAndComeBack(meanwhile: () -> Unit) {
        // Leaving for `sections` stops the details screen, so that returning starts it again.
        rule.activity.navController.navigate(R.id.sections)
        // The title is gone once the details are off screen. Only then does the backend change.
        rule.waitUntil("the other screen") { "Field trip permission" !in rule.texts() }
        meanwhile()
        // Popping back returns to the details, which start again and load the responses anew.
        rule.activity.navController.popBackStack()
    }

    @Test
    fun pendingFormOpensItsDetailsAndTheirResponsesReload() {
        openTheFormsDetails()
        rule.waitUntil("the form's responses") { "Ana Lopez" in rule.texts() }
        // Adds a second respondent while the details are away.
        leaveAndComeBack { rule.backend.formResponses.getValue("f1") += mapOf("id" to "r2", "respondent" to "Ben Ortiz") }
        rule.waitUntil("the new response") { "Ben Ortiz" in rule.texts() }
        // One copy of the first respondent shows that the reload replaced the list instead of
        // adding to what was already shown.
        assertEquals(1, rule.texts().count { it == "Ana Lopez" })
    }

    @Test
    fun failedLoadShowsNoResponsesUntilTheNextStart() {
        // The backend fails every call named "responses" while this entry is in `failing`.
        rule.backend.failing += "responses"
        openTheFormsDetails()
        // The failed call's answer has had time to come back.
        val settled = System.nanoTime() + Duration.ofSeconds(1).toNanos()
        // Used as a one-second wait; the predicate only looks at the clock.
        rule.waitUntil("a second") { System.nanoTime() > settled }
        // After the failure the details show no response at all.
        assertFalse("Ana Lopez" in rule.texts())
        // The failure is lifted before returning, so the load on the next start succeeds.
        leaveAndComeBack { rule.backend.failing -= "responses" }
        rule.waitUntil("the responses") { "Ana Lopez" in rule.texts() }
    }

    /**
     * Depth-first and pre-order: the view itself is tested before its children, and children in
     * index order. Returns the first match, or null when nothing matches.
     */
    private fun find(view: View, predicate: (View) -> Boolean): View? = when {
        predicate(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), predicate) }
        else -> null
    }
}
