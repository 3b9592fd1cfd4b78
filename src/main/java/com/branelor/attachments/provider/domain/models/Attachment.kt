package com.branelor.attachments.provider.domain.models

/**
 * A file attached to a post or message. [isFlagged] tells whether it was reported.
 */
data class Attachment(
    val id: String,
    val fileName: String,
    val publicUrl: String,
    val mimeType: String,
    val isFlagged: Boolean,
    val thumbnail: String?,
    val altText: String?,
)
