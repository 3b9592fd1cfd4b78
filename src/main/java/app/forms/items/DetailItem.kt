package app.forms.items

/**
 * A detail row of a form.
 */
data class DetailItem(val id: String, val name: String)
