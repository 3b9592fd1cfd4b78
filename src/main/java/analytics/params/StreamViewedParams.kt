/*
 * Holds the room and building ids of a stream-viewed analytics event, with a hand-written toString
 * that lists both.
 */
package analytics.params

data class StreamViewedParams(
    val roomId: String,
    val buildingId: String,
) {
    override fun toString(): String {
        return with(this) {
            "StreamViewedParams(" +
                    "roomId=$roomId, " +
                    "buildingId=$buildingId" +
                    ")"
        }
    }
}
