package analytics

import app.schools.events.SchoolFavouriteEvent
import tracking.EventDestination
import tracking.EventTracker

/**
 * The app's analytics. The feed screens' view models hold it; [tracker] sends the events that
 * screens log by name.
 */
interface Analytics {
    val tracker: EventTracker

    /**
     * Logs the switch of the current school in the schools menu, with the school before and
     * after and the search text.
     */
    fun track(event: SchoolFavouriteEvent) {
        tracker.logEvent(
            "school_switched",
            mapOf(
                "previous_school_id" to event.previousSchoolId,
                "school_id" to event.schoolId,
                "filter" to event.filter,
            ),
            EventDestination.DEFAULT,
        )
    }
}
