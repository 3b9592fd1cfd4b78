package events

import Bl.q_2

/** The properties of a "materials file downloaded" analytics event. */
data class MaterialFileDownloadedParams(val roomId: String, val buildingId: String, val mimeType: String) {

    /**
     * The event's properties, sent like the file opened event's: ids without their prefix up to
     * the last ":", and building_id raw when it is empty.
     */
    fun toProperties(): Map<String, Any> {
        val properties = mutableMapOf<String, Any>(
            "room_id" to q_2.v0(roomId, ":"),
            "room_type" to "classrooms",
            "building_id" to buildingId,
            "mime_type" to mimeType
        )
        if (buildingId.isNotEmpty()) {
            properties["building_id"] = q_2.v0(buildingId, ":")
        }
        return properties
    }
}
