package branding

/**
 * A form's branding: its colours and logo. [logoWithName] tells whether the logo already shows
 * the name.
 */
data class Brand(
    val id: String,
    val name: String,
    val linkColor: String,
    val primaryColor: String,
    val logo: String,
    val logoWithName: Boolean,
)
