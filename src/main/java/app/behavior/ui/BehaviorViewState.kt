/*
 * Holds one immutable snapshot of the behavior screen; every field has a default so an empty state
 * needs no arguments, and toString prints each field under the label ViewState.
 */
package app.behavior.ui

import models.Student

data class BehaviorViewState(
    val viewStatus: ViewStatus = InitialStatus,
    val rewardsList: List<Any> = listOf(),
    val student: Student? = null,
    val notes: List<Any> = listOf(),
    val incentiveList: List<Any> = listOf(),
    val translated: Boolean = false
) {
    override fun toString(): String {
        return "ViewState(viewStatus=" + viewStatus + ", rewardsList=" + rewardsList + ", student=" + student +
            ", notes=" + notes + ", incentiveList=" + incentiveList + ", translated=" + translated + ")"
    }
}
