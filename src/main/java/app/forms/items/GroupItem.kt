package app.forms.items

/**
 * A group of rows in a form.
 */
data class GroupItem(val id: String)
