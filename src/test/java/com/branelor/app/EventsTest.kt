/*
 * A Robolectric test that puts an events section first in the backend, launches the app, and waits
 * for the events destination and the seeded event's title.
 */
package com.branelor.app

import backend.StubBackend
import com.branelor.spartanburgsc.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The events section's screen lists the backend's events. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {
    @get:Rule val rule = AppRule()

    @Test
    fun eventsShowsTheBackendsEvents() {
        // Inserting the section at index 0 makes it the first section, so the launch lands on the
        // events screen.
        rule.backend.sections.add(0, StubBackend.Section(14, "Calendar", "EVENTS"))
        rule.backend.events += mapOf("id" to "e1", "title" to "Spring concert", "description" to "", "location" to "Auditorium",
            "startDate" to "2024-04-12T18:00:00")
        rule.launch()
        rule.waitUntil("the events screen") { rule.activity.navController.currentDestination?.id == R.id.events }
        rule.waitUntil("the event") { "Spring concert" in rule.texts() }
    }
}
