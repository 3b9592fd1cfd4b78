package student

/**
 * One page of a student's incentives. An empty cursor means there is no page that way.
 */
data class IncentivesResponse(
    val items: List<Tb.d_2>,
    val nextCursor: String,
    val prevCursor: String,
)
