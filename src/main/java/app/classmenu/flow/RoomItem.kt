package app.classmenu.flow

/**
 * A class room the user can switch to on the change-class screen.
 */
class RoomItem(@JvmField val roomId: String, @JvmField val classId: String)
