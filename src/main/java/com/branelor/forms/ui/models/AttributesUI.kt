package com.branelor.forms.ui.models

/**
 * What a form in a list of forms says about itself.
 */
data class AttributesUI(
    val title: String? = null,
    val description: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val publishedAt: String? = null,
    val owner: OwnerUI = OwnerUI(),
    val startDate: String? = null,
    val endDate: String? = null,
    val category: String? = null,
    val responseCount: Int = 0,
    val formType: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
) {
    /** The form's name, which the list mapping keeps as its title. */
    val name: String? get() = title

    /** When the form closes, which the list mapping keeps as its end date. */
    val closeDate: String? get() = endDate
}
