package formsv2

/**
 * One page of V2 forms, and how many pages there are.
 */
data class FormsV2Response(
    val forms: List<FormV2DTO>,
    val totalPages: Int,
)

/**
 * A V2 form as the forms API gives it.
 */
data class FormV2DTO(
    val id: String,
    val title: String,
    val subtitle: String,
    val description: String?,
    val startsAt: String?,
    val endsAt: String?,
    val url: String?,
)
