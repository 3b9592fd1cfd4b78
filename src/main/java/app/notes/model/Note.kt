package app.notes.model

/**
 * A behavior note about a student.
 */
data class Note(
    val id: String,
    val text: String,
    val date: String,
    val author: NoteAuthor,
    val title: String = "",
    val flagged: Boolean = false,
)

/**
 * Who wrote a note.
 */
data class NoteAuthor(
    val name: String,
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
)
