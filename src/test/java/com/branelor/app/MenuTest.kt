package com.branelor.app

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.LazyPagingItems
import app.chat.flows.MediaMenuBottomSheetDialog
import app.chat.flows.SelectSection
import kotlinx.coroutines.launch
import backend.StubBackend
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The toolbar's button opens the media menu: the backend's sections to move to, and the schools sheet. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @get:Rule val rule = AppRule()

    @Test
    fun menuListsTheBackendsSectionsAndOpensThePickedOne() {
        rule.openMenu()
        val menu = rule.sheet(MediaMenuBottomSheetDialog.TAG) as MediaMenuBottomSheetDialog
        rule.waitUntil("the current section") { menu.viewModel.state.value.selectedSectionId == 11L }
        // The section rows as the menu's list reads them from the state's pages.
        val sections = LazyPagingItems(menu.viewModel.state.value.sectionsPagingFlow)
        menu.lifecycleScope.launch { sections.collectPagingData() }
        rule.waitUntil("the sections") { sections.itemCount == 2 }
        assertEquals(listOf("Home", "News"), (0 until sections.itemCount).map { sections[it]!!.name })
        // What the News row sends when tapped.
        menu.viewModel.send(SelectSection(sections[1]!!))
        rule.waitUntil("the news screen") { rule.activity.navController.currentDestination?.id == R.id.news }
        rule.waitUntil("the menu to close") { rule.sheet(MediaMenuBottomSheetDialog.TAG) == null }
        assertEquals("News", rule.activity.binding.toolbar.title)
    }

    @Test
    fun changeSchoolShowsTheBackendsSchoolsAndMarksTheHintSeen() {
        rule.backend.schools += StubBackend.School(2, "Westside Elementary")
        rule.openMenu()
        rule.waitUntil("change school") { rule.menuHas("Change school") }
        rule.clickMenu("Change school")
        rule.waitUntil("the schools sheet") { rule.sheet(SchoolsMenuBottomSheetDialog.TAG)?.isResumed == true }
        val window = rule.sheet(SchoolsMenuBottomSheetDialog.TAG)!!.requireDialog().window!!.decorView
        rule.waitUntil("the schools") { rule.texts(window).containsAll(listOf("Spartanburg High School", "Westside Elementary")) }
        // The subscribe button shows with its hint to pick favourite schools, which is remembered as seen.
        assertTrue("Subscribe to schools" in rule.texts(window))
        assertTrue(rule.app.getSharedPreferences(AppGraph.PREFS, 0).getBoolean("select_your_schools_seen", false))
        // Cancel closes the sheet (and stops the button's pulse).
        window.findViewById<View>(R.id.btnCancel)!!.performClick()
        rule.waitUntil("the sheet to close") { rule.sheet(SchoolsMenuBottomSheetDialog.TAG) == null }
    }
}
