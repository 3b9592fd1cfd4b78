package app.forms.rows

/**
 * A header in a list of forms.
 */
data class HeaderRow(val id: String)
