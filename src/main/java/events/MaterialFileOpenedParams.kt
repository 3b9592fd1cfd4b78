package events

/** The properties of a "materials file opened" analytics event. */
data class MaterialFileOpenedParams(val buildingId: String, val fileType: String, val roomId: String)
