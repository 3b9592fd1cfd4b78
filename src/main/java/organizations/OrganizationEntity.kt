package organizations

/**
 * One stored organization; [details] is true when it is flagged.
 */
data class OrganizationEntity(
    val id: Long,
    val name: String,
    val details: Boolean,
)
