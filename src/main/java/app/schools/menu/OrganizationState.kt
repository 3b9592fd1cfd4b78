package app.schools.menu

import app.schools.data.DividerItem

/**
 * The organizations (schools) menu: the current school, the schools with their SMS flags, and
 * whether the user takes SMS at all.
 */
data class OrganizationState(
    val currentSchoolId: Long,
    val organizations: List<DividerItem>,
    val isSmsOptedIn: Boolean,
)

/** The list with the SMS flag of school [schoolId] set to [smsStatus]. */
fun List<DividerItem>.updateSmsStatus(schoolId: Long, smsStatus: Boolean): List<DividerItem> =
    map { if (it.id == schoolId) it.copy(smsOpted = smsStatus) else it }
