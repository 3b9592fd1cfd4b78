/*
 * Checks the section state held by rule.sections as the app changes sections. The cases are a
 * rooms tab chosen through rule.splash.classes, a section picked by id followed by a refresh, and
 * a backend section kind with no matching type. Each test waits on the toolbar title, then reads
 * the current section's type and group from uiState.
 */
package com.branelor.app

import app.main.sections.SectionGroup
import app.main.sections.SectionType
import bc.Section
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SectionsTest {
    @get:Rule val rule = AppRule()

    /**
     * Launches and returns the activity once the first section, titled Home, shows.
     */
    private fun started() = rule.launch().also { activity ->
        rule.waitUntil("first section") { activity.binding.toolbar.title == "Home" }
    }

    @Test
    fun roomsTabBecomesCurrentSection() {
        val activity = started()
        // Choosing the MESSAGES tab makes it the current section, of type MESSAGES in the ROOMS
        // group.
        rule.splash.classes.selectTab(Section.MESSAGES)
        rule.waitUntil("rooms tab") { activity.binding.toolbar.title == "MESSAGES" }
        val section = rule.sections.uiState.value.currentSection!!
        assertEquals(SectionType.MESSAGES, section.type)
        assertEquals(SectionGroup.ROOMS, section.sectionType)
    }

    @Test
    fun refreshReturnsToFirstSection() {
        val activity = started()
        // selectSection suspends, hence runBlocking; section 12 is the one titled News.
        runBlocking { rule.sections.sectionSelector.selectSection(12) }
        rule.waitUntil("news") { activity.binding.toolbar.title == "News" }
        // Refresh leads back to the first section, of the MEDIA group.
        rule.sections.refresh()
        rule.waitUntil("home again") { activity.binding.toolbar.title == "Home" }
        assertEquals(SectionGroup.MEDIA, rule.sections.uiState.value.currentSection!!.sectionType)
    }

    @Test
    fun unknownSectionKindShowsAsUnknown() {
        // A kind of "CLUBS" has no matching type, so it maps to UNKNOWN.
        rule.backend.sections.add(0, StubBackend.Section(10, "Clubs", "CLUBS"))
        val activity = rule.launch()
        rule.waitUntil("first section") { activity.binding.toolbar.title == "Clubs" }
        assertEquals(SectionType.UNKNOWN, rule.sections.uiState.value.currentSection!!.type)
    }
}
