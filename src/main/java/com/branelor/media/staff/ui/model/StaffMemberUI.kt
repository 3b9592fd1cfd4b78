package com.branelor.media.staff.ui.model

/**
 * A member of the staff directory, with their name and job title; members with the same [id] are
 * one person.
 */
data class StaffMemberUI(val id: String, val name: String, val title: String)
