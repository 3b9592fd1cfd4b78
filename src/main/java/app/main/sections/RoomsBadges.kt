package app.main.sections

data class RoomsBadges(
    val messages: Int,
    val streams: Int,
    val classwork: Int = 0,
    /** The unread count of each class room, by room id. */
    val rooms: Map<String, Int> = emptyMap(),
) {
    companion object {
        val NONE = RoomsBadges(0, 0)
    }
}
