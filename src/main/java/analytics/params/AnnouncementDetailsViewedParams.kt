/*
 * Holds the fields of an announcement-details-viewed analytics event. equals and copy come from
 * the data class, while hashCode and toString are written by hand to add a fixed room type.
 */
package analytics.params

data class AnnouncementDetailsViewedParams(
    val roomId: String,
    val contentSource: String,
    val unreadContent: Boolean,
    val totalAttachments: Int,
    val totalLinks: Int,
    val characterNumber: Int,
    val uiSource: String,
    val buildingId: String,
) {
    // The room type is always "classrooms" and still takes part in the hash.
    override fun hashCode(): Int {
        // This uses the same 31-multiplier chaining as a generated hashCode. The constant second
        // term shifts every later term, but the generated equals ignores it.
        var result = roomId.hashCode()
        result = 31 * result + "classrooms".hashCode()
        result = 31 * result + contentSource.hashCode()
        result = 31 * result + unreadContent.hashCode()
        result = 31 * result + totalAttachments.hashCode()
        result = 31 * result + totalLinks.hashCode()
        result = 31 * result + characterNumber.hashCode()
        result = 31 * result + uiSource.hashCode()
        result = 31 * result + buildingId.hashCode()
        return result
    }

    /**
     * The output lists roomType between roomId and contentSource, although roomType is not a
     * property.
     */
    override fun toString(): String {
        return with(this) {
            "AmplitudeAnnouncementDetailsViewedParams(" +
                    "roomId=$roomId, " +
                    "roomType=classrooms, " +
                    "contentSource=$contentSource, " +
                    "unreadContent=$unreadContent, " +
                    "totalAttachments=$totalAttachments, " +
                    "totalLinks=$totalLinks, " +
                    "characterNumber=$characterNumber, " +
                    "uiSource=$uiSource, " +
                    "buildingId=$buildingId" +
                    ")"
        }
    }
}
