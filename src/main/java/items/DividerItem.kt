package items

/** A selectable item of a chat list; the chat flows read its id, its selection and its text. */
data class DividerItem(val id: String, val isSelected: Boolean, val details: DividerDetails)

/** The text of a [DividerItem]. */
data class DividerDetails(val text: String)
