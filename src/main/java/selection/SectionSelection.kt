package selection

/**
 * A class room picked in the rooms menu; app.classmenu.flow.SessionCollector passes [room], a
 * RoomItem, on to the change-class screen.
 */
class SectionSelection(@JvmField val room: Any?)
