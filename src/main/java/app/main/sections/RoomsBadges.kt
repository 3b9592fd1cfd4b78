package app.main.sections

data class RoomsBadges(
    val messages: Int,
    val streams: Int,
) {
    companion object {
        val NONE = RoomsBadges(0, 0)
    }
}
