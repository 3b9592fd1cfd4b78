/*
 * Launches the app with one section put first in the backend's list, so the app opens on it. It
 * then checks the athletics games list, the staff directory's paging, search and pull-to-refresh,
 * and the notifications list's paging, empty view and retry. The staff tests share two helpers:
 * openStaff seeds and opens the directory and returns its fragment, and staffSearch finds the
 * toolbar item the tests expand and collapse. Waits read the rule's texts, adapter item counts and
 * the backend's request log.
 */
package com.branelor.app

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.StubBackend
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The athletics, staff directory and notifications sections, from the school's sections, over the backend. */
@RunWith(RobolectricTestRunner::class)
class SchoolSectionsTest {
    @get:Rule val rule = AppRule()

    /**
     * Ids are prefixed with "s": member(3, ...) gives id "s3".
     */
    private fun member(id: Int, name: String, title: String) = mapOf("id" to "s$id", "name" to name, "title" to title)

    /** Opens the staff section, whose directory holds [members], once its first row shows. */
    private fun openStaff(vararg members: Map<String, Any?>): StaffFragment {
        // Inserting at index 0 makes staff the section the app opens on; the section's id, 16,
        // also keys its staff list below.
        rule.backend.sections.add(0, StubBackend.Section(16, "Staff", "STAFF"))
        rule.backend.staff[16] = members.toList()
        rule.launch()
        rule.waitUntil("the staff screen") { rule.activity.navController.currentDestination?.id == R.id.staff }
        // Needs at least one member, since it waits for the first one's name.
        rule.waitUntil("the directory") { members[0]["name"] in rule.texts() }
        // single() requires the staff fragment to be the nav host's only child fragment.
        return rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single() as StaffFragment
    }

    /**
     * Picks the search item by its title among the toolbar menu's items; single fails if none
     * match or several do.
     */
    private fun staffSearch() = rule.activity.requireViewById<Toolbar>(R.id.toolbar).menu.run { (0 until size()).map(::getItem) }
        .single { it.title == rule.activity.getString(R.string.staff_search) }

    @Test
    fun athleticsListsTheSectionsGames() {
        rule.backend.sections.add(0, StubBackend.Section(15, "Athletics", "ATHLETICS"))
        rule.backend.athletics[15] = listOf(mapOf("id" to "g1", "title" to "Football vs. Dorman", "date" to "Sep 6", "location" to "Home field"))
        rule.launch()
        rule.waitUntil("the athletics screen") { rule.activity.navController.currentDestination?.id == R.id.athletics }
        // Date and location show joined as "Sep 6 · Home field".
        rule.waitUntil("the game") { "Football vs. Dorman" in rule.texts() && "Sep 6 · Home field" in rule.texts() }
    }

    @Test
    fun staffDirectoryPagesAndItsSearchNarrowsItUntilClosed() {
        // 21 members: Ms. Lee, then Teacher 1 to Teacher 20.
        val fragment = openStaff(member(0, "Ms. Lee", "Librarian"), *(1..20).map { member(it, "Teacher $it", "Teacher") }.toTypedArray())
        // The wait names the count of 21 the second page, so the whole directory is only in the
        // adapter after more than one load.
        rule.waitUntil("the second page") { fragment.staffAdapter.itemCount == 21 }
        val item = staffSearch()
        item.expandActionView()
        (item.actionView as SearchView).setQuery("librar", true)
        // "librar" leaves only Ms. Lee, the one member whose title is Librarian.
        rule.waitUntil("the match alone") { fragment.staffAdapter.itemCount == 1 && "Ms. Lee" in rule.texts() }
        item.collapseActionView()
        // Collapsing the search restores all 21 members.
        rule.waitUntil("the whole directory") { fragment.staffAdapter.itemCount == 21 }
    }

    @Test
    fun staffSearchOfNoMatchListsNobody() {
        val fragment = openStaff(member(1, "Ms. Lee", "Librarian"))
        val item = staffSearch()
        item.expandActionView()
        (item.actionView as SearchView).setQuery("chemistry", true)
        // The query reaches the backend as a search parameter, and no match empties the list.
        rule.waitUntil("the search") { rule.backend.requests.any { "search=chemistry" in it } && fragment.staffAdapter.itemCount == 0 }
        assertFalse("Ms. Lee" in rule.texts())
    }

    @Test
    fun staffPullToRefreshReloadsTheDirectory() {
        val fragment = openStaff(member(1, "Ms. Lee", "Librarian"))
        // The member is added at the backend after the first load, so only a reload can show it.
        rule.backend.staff[16] = rule.backend.staff[16]!! + member(2, "Mr. Cole", "Coach")
        // Calls the layout's refresh listener, read by reflection from its mListener field, as a
        // swipe would.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(fragment.swipeRefresh, "mListener").onRefresh()
        rule.waitUntil("the new member") { "Mr. Cole" in rule.texts() }
        // The refresh indicator is off again once the reload has finished.
        assertEquals(false, fragment.swipeRefresh.isRefreshing)
    }

    @Test
    fun notificationsPageTheBackendsWithTheirLocalDates() {
        rule.backend.sections.add(0, StubBackend.Section(17, "Notifications", "NOTIFICATIONS"))
        rule.backend.notifications += mapOf("message" to "School closes early", "month" to "JAN", "day" to "5")
        // Sixty notices on top of the first, 61 in all.
        rule.backend.notifications += (2..61).map { mapOf("message" to "Notice $it", "month" to "FEB", "day" to "1") }
        rule.launch()
        rule.waitUntil("the notifications screen") { rule.activity.navController.currentDestination?.id == R.id.notificationsList }
        // Month "JAN" and day "5" show as "Jan 5".
        rule.waitUntil("the notification") { "School closes early" in rule.texts() && "Jan 5" in rule.texts() }
        val list = rule.activity.requireViewById<RecyclerView>(R.id.rvNotifications)
        // Each check scrolls to the last item, so the next page is asked for, until the adapter
        // holds exactly 61, every notice once.
        rule.waitUntil("every page, once") { list.scrollToPosition(list.adapter!!.itemCount - 1); list.adapter!!.itemCount == 61 }
    }

    @Test
    fun noNotificationsShowTheEmptyView() {
        rule.backend.sections.add(0, StubBackend.Section(17, "Notifications", "NOTIFICATIONS"))
        rule.launch()
        rule.waitUntil("the empty view") {
            // The empty view is looked up through the list's parent, as a sibling of the list.
            rule.activity.findViewById<View>(R.id.rvNotifications)?.let { (it.parent as View).findViewById<View>(R.id.emptyView)?.isShown } == true
        }
    }

    @Test
    fun notificationsThatFailToLoadOfferARetry() {
        rule.backend.sections.add(0, StubBackend.Section(17, "Notifications", "NOTIFICATIONS"))
        rule.backend.notifications += mapOf("message" to "School closes early", "month" to "JAN", "day" to "5")
        // Notifications fail until the flag is removed just before the retry.
        rule.backend.failing += "notifications"
        rule.launch()
        val retry = { rule.activity.requireViewById<Button>(R.id.retry) }
        rule.waitUntil("the retry button") { rule.activity.navController.currentDestination?.id == R.id.notificationsList && retry().isShown }
        rule.backend.failing -= "notifications"
        retry().performClick()
        // After a successful retry the notice shows and the button is gone.
        rule.waitUntil("the notification") { "School closes early" in rule.texts() && retry().visibility == View.GONE }
    }
}
