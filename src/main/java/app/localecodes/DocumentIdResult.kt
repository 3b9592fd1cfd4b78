package app.localecodes

/**
 * A language's id with the code the backend knows it by, such as zh-tw or yi.
 */
data class DocumentIdResult(
    val id: String,
    val localeCode: String,
)
