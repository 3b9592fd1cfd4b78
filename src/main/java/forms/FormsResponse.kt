package forms

/**
 * A page of forms from the forms backend, with the cursors of the pages before and after it
 * (empty at either end).
 */
data class FormsResponse(
    val forms: List<FormData> = emptyList(),
    val previousCursor: String = "",
    val nextCursor: String = "",
)

/**
 * A form in a page of forms.
 */
data class FormData(
    val id: String,
    val type: String = "",
    val attributes: FormAttributes = FormAttributes(),
    val link: String? = null,
    /** When the user first opened the form; absent while it is new to them. */
    val seenAt: String? = null,
)

/**
 * What a form says about itself.
 */
data class FormAttributes(
    val title: String? = null,
    val description: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val publishedAt: String? = null,
    val owner: FormOwner = FormOwner(),
    val startDate: String? = null,
    val endDate: String? = null,
    val category: String? = null,
    val responseCount: Int = 0,
    val formType: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
)

/**
 * Who owns a form.
 */
data class FormOwner(
    val id: String? = null,
    val name: String? = null,
    val role: String? = null,
    val avatarUrl: String? = null,
)
