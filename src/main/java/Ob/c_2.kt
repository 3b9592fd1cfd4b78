package Ob

/**
 * An incentive row of the student's incentives list (app.util.toSortedItems makes it from a
 * Tb.d_2): the date [c] first, as the list is ordered by it, then the id [a_3], name [b],
 * points [d], giver [e] and note [f].
 */
data class c_2(
    val c: String,
    val a_3: String,
    val b: String,
    val d: Int,
    val e: String?,
    val f: String?,
)
