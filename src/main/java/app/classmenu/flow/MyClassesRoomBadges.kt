package app.classmenu.flow

/**
 * The unread count of one class room, shown next to it on the change-class screen.
 */
data class MyClassesRoomBadges(val roomId: String, val count: Int)
