/*
 * Immutable screen state: guardian flag, selected ward, class and room ids, classes grouped by
 * key, badges and a close request.
 */
package app.classmenu.flow

data class ChangeRoomClassState(
    val isGuardian: Boolean,
    val currentSelectedWardId: String,
    val selectedClassId: String,
    val selectedRoomId: String,
    val mapOfClasses: Map<String, List<Any?>>,
    val closeScreen: Boolean,
    val badges: List<MyClassesRoomBadges>
)
