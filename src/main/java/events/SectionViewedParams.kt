package events

/** The properties of a "section viewed" analytics event. */
data class SectionViewedParams(val roomId: String, val buildingId: String)
