/*
 * Sends an analytics event with the old current school id, the chosen school's id and the filter
 * text, then asks the view model to switch to the chosen school.
 */
package app.schools.menu

import app.schools.data.DividerItem
import app.schools.events.SchoolFavouriteEvent

/**
 * Records the switch to [school] and makes it the current school.
 */
internal class SchoolFavouriteSyncer(
    private val viewModel: SchoolsMenuViewModel,
    private val school: DividerItem,
) {
    suspend fun sync() {
        // The event is tracked first, so it reads the id before the switch is requested.
        viewModel.analytics.track(
            SchoolFavouriteEvent(
                viewModel.currentSchoolIdFlow.value.toString(),
                school.id.toString(),
                viewModel.filter,
            )
        )
        viewModel.setCurrentSchool(school.id)
    }
}
