package app.notes.ui

/**
 * A behavior note as the notes list shows it. [isEven] tells the row's position within its page,
 * for alternating row styles.
 */
data class DetailItem(
    val id: String,
    val title: String,
    val author: AuthorInfo,
    val body: String,
    val date: String,
    val isEven: Boolean,
    val flagged: Boolean,
)

/**
 * The author of a note as the list shows it.
 */
data class AuthorInfo(
    val name: String,
)
