package app.main.sections

data class RoomsBadges(
    val messages: Int,
    val streams: Int,
    val classwork: Int = 0,
) {
    companion object {
        val NONE = RoomsBadges(0, 0)
    }
}
