package Tb

/**
 * A student's incentive as the incentives page gives it (see student.IncentivesResponse): its id
 * [a_3], name [b], the date [c] it was given (ISO-8601, so that text order is time order), its
 * points [d], and who gave it [e] and the note [f], when known.
 */
data class d_2(
    val a_3: String,
    val b: String,
    val c: String,
    val d: Int,
    val e: String?,
    val f: String?,
)
