/*
 * Robolectric tests of the dining section. openDining puts a Dining section first in the backend,
 * launches and waits for the dining destination. One test reads the rendered menu day. The other
 * watches the paging adapter's refresh state until it reports an error.
 */
package com.branelor.app

import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import backend.StubBackend
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.launch
import org.robolectric.RobolectricTestRunner

/** The dining section's screen lists the backend's menu days, and a failed load lists none. */
@RunWith(RobolectricTestRunner::class)
class DiningTest {
    @get:Rule val rule = AppRule()

    private fun openDining() {
        // Inserting the section at index 0 puts it ahead of the others. The wait below expects the
        // app to land on dining after launch.
        rule.backend.sections.add(0, StubBackend.Section(15, "Dining", "DINING"))
        // The menu day is added before launch, so the first load already includes it.
        rule.launch()
        rule.waitUntil("the dining screen") { rule.activity.navController.currentDestination?.id == R.id.dining }
    }

    @Test
    fun diningShowsTheBackendsMenuDays() {
        rule.backend.dining += mapOf("id" to "d1", "title" to "Lunch", "subtitle" to "", "description" to "Tacos and rice", "date" to "2024-01-05")
        openDining()
        rule.waitUntil("the menu day") { "Tacos and rice" in rule.texts() }
        // The day's date is shown as weekday, short month and two-digit day, then two spaces and
        // the title.
        assertTrue("Fri Jan 05  Lunch" in rule.texts())
    }

    @Test
    fun failedLoadListsNoDays() {
        rule.backend.dining += mapOf("id" to "d1", "title" to "Lunch", "subtitle" to "", "description" to "Tacos and rice", "date" to "2024-01-05")
        // The backend holds a menu day, but the dining call fails, so the list has to stay empty.
        rule.backend.failing += "dining"
        openDining()
        val fragment = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<DiningFragment>().single()
        var refresh: LoadState? = null
        // The adapter's load states as the screen has them (the current one first).
        rule.activity.lifecycleScope.launch { fragment.diningAdapter.loadStateFlow.collect { refresh = it.refresh } }
        // The poll reads the captured variable, which holds the latest state the collector has
        // seen.
        rule.waitUntil("the failed load") { refresh is LoadState.Error }
        assertTrue("Tacos and rice" !in rule.texts())
    }
}
