package app.forms.items

/**
 * The footer row of a form.
 */
data class FooterItem(val id: String, val name: String)
