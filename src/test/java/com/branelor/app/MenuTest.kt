package com.branelor.app

import android.view.View
import app.chat.flows.MediaMenuBottomSheetDialog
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
        rule.waitUntil("the sections") { rule.menuHas("Home") && rule.menuHas("News") }
        rule.clickMenu("News")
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
