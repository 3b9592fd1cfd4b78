/*
 * Registry message that names a target room and class, with an optional ward id.
 */
package app.classmenu.flow

data class SelectClass(val targetRoomId: String, val classId: String, val wardId: String?) :
    ModuleRegistry
