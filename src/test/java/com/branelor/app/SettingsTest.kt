/*
 * Goes from the menu to settings, to notification settings, and on to the groups sheet. The sheet
 * is a SelectionBottomSheetDialog found by tag among the nav host's child fragments. options reads
 * the sheet's rows into a map from text to checked state, which the tests compare before and after
 * a choice. The backend's notificationGroups holds what was saved.
 */
package com.branelor.app

import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Opening settings marks them seen; the notification settings' groups sheet lists the backend's
 * groups (the last loaded ones when they fail to load), and confirming it saves the choice at the
 * backend.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val rule = AppRule()

    private fun openSettings() {
        rule.openMenu()
        rule.clickMenu("Settings")
        // The Notifications text is the sign that the settings screen has opened.
        rule.waitUntil("the settings screen") { "Notifications" in rule.texts() }
    }

    /**
     * Null until the sheet is shown, so waits can call it repeatedly; it is looked up in the nav
     * host's child manager rather than the activity's.
     */
    private fun groupsSheet(): SelectionBottomSheetDialog? =
        rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .findFragmentByTag(SelectionBottomSheetDialog.TAG) as SelectionBottomSheetDialog?

    /** The sheet's options and whether each is checked. */
    private fun options(sheet: SelectionBottomSheetDialog): Map<String, Boolean> {
        val list = sheet.requireView().requireViewById<RecyclerView>(R.id.rvList)
        // Keys are row texts, so two rows with the same text would merge into one entry.
        return (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }.associate { it.text.toString() to it.isChecked }
    }

    @Test
    fun openingSettingsMarksThemSeen() {
        openSettings()
        // Read straight from the app's preferences under AppGraph.PREFS; false if the key was
        // never written.
        assertTrue(rule.app.getSharedPreferences(AppGraph.PREFS, 0).getBoolean("configure_settings_seen", false))
    }

    @Test
    fun groupsSheetSavesTheChosenGroupsAtTheBackend() {
        openSettings()
        rule.activity.requireViewById<View>(R.id.tvNotifications).performClick()
        rule.waitUntil("the notification settings") { "Groups" in rule.texts() }
        rule.activity.requireViewById<View>(R.id.llGroups).performClick()
        // Waits for the sheet's view and both rows, Athletics and Parents, which start unchecked.
        rule.waitUntil("the groups sheet") { groupsSheet()?.view != null && options(groupsSheet()!!).size == 2 }
        assertEquals(mapOf("Athletics" to false, "Parents" to false), options(groupsSheet()!!))

        val sheet = groupsSheet()!!
        val list = sheet.requireView().requireViewById<RecyclerView>(R.id.rvList)
        (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }.single { it.text == "Athletics" }.performClick()
        // Done saves the choice at the backend.
        sheet.requireView().requireViewById<View>(R.id.btnDone).performClick()
        rule.waitUntil("the saved groups") { "Athletics" in rule.texts() }
        // The backend now has the first group, Athletics, enabled and the second not.
        assertEquals(listOf(true, false), rule.backend.notificationGroups.map { it.enabled })

        // Reopening the sheet shows the saved choice checked.
        rule.activity.requireViewById<View>(R.id.llGroups).performClick()
        rule.waitUntil("the groups sheet again") { groupsSheet()?.view != null && options(groupsSheet()!!).size == 2 }
        assertEquals(mapOf("Athletics" to true, "Parents" to false), options(groupsSheet()!!))
    }

    @Test
    fun groupsThatFailToLoadShowAsLastLoaded() {
        // Parents, at index 1, starts enabled at the backend.
        rule.backend.notificationGroups[1] = rule.backend.notificationGroups[1].copy(enabled = true)
        openSettings()
        rule.activity.requireViewById<View>(R.id.tvNotifications).performClick()
        rule.waitUntil("the chosen groups") { "Parents" in rule.texts() }
        // Groups fail only from here on, after the first load has already brought them.
        rule.backend.failing += "notification-groups"
        rule.activity.requireViewById<View>(R.id.llGroups).performClick()
        rule.waitUntil("the groups sheet") { groupsSheet()?.view != null && options(groupsSheet()!!).size == 2 }
        // The sheet keeps the groups as last loaded, with Parents checked.
        assertEquals(mapOf("Athletics" to false, "Parents" to true), options(groupsSheet()!!))
    }
}
