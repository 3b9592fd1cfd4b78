package app.auth.model

/**
 * The terms of use as HTML.
 */
data class TermsOfUse(
    val content: String,
)
