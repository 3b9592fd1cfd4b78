package app.forms.rows

/**
 * A form in a list of forms.
 */
data class FormRow(val id: String)
