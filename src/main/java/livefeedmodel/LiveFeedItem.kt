package livefeedmodel

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * A live feed post as the list shows it.
 */
data class LiveFeedItem(
    val id: Long,
    val title: String,
    val body: String,
    val date: String,
    val imageUrl: String?,
    val attachments: List<AttachmentUI>,
)
