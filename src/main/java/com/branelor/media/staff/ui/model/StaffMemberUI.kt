package com.branelor.media.staff.ui.model

/**
 * A member of the staff directory; members with the same [id] are one person.
 */
data class StaffMemberUI(val id: String)
