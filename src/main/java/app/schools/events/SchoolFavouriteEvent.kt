package app.schools.events

/**
 * Analytics event: the user switched from school [previousSchoolId] to [schoolId] in the schools
 * menu, with [filter] as the search text at that moment.
 */
data class SchoolFavouriteEvent(
    val previousSchoolId: String,
    val schoolId: String,
    val filter: String,
)
