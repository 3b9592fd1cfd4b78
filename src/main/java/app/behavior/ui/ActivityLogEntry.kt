package app.behavior.ui

/** One entry of a student's behavior activity log: what was recorded, its points, when and by whom. */
data class ActivityLogEntry(
    val id: String,
    val title: String,
    val points: Int,
    val date: String,
    val staffName: String,
)
