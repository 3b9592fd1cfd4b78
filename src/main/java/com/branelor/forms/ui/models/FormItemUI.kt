package com.branelor.forms.ui.models

/**
 * A form in a list of forms.
 */
data class FormItemUI(
    val id: String,
    val type: String = "",
    val attributes: AttributesUI = AttributesUI(),
    val link: String? = null,
    /** When the user first opened the form; empty while it is new to them. */
    val seenAt: String = "",
) {
    /** The user's response status (pending or completed), which the list mapping keeps in the attributes' status. */
    val responseStatus: String? get() = attributes.status
}
