package params

/**
 * The room and building of a class, as analytics events report them.
 */
data class ClassSectionParams(val roomId: String, val buildingId: String)
