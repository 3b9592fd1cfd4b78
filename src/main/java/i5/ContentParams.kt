package i5

/**
 * The content that the app was opened for (a push or a deep link), read from the saved state.
 */
data class ContentParams(
    val organizationId: String?,
    val content: String?,
    val contentType: String?,
)
