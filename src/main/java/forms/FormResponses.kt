package forms

/**
 * The responses given to a form.
 */
data class FormResponses(
    val responses: List<FormResponse> = emptyList(),
)

/**
 * A response given to a form: who gave it and when.
 */
data class FormResponse(
    val id: String,
    val respondent: String? = null,
    val submittedAt: String? = null,
)
