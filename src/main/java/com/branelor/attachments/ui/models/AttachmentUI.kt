package com.branelor.attachments.ui.models

/**
 * An attachment as the lists show it. [type] tells what it is: a MIME type (such as image/png) for
 * a file, or LINK for a link. [isFlagged] tells whether it was reported;
 * [createdAt] is when the message carrying it was sent, where known.
 */
data class AttachmentUI(
    val id: String,
    val url: String,
    val name: String = "",
    val type: String = "",
    val isFlagged: Boolean = false,
    val createdAt: String = "",
)
