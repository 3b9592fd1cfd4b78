package student

import app.notes.model.Note

/**
 * One page of a student's behavior notes. An empty cursor means there is no page that way.
 */
data class AssignmentHost(
    val items: List<Note>,
    val nextCursor: String,
    val prevCursor: String,
)
