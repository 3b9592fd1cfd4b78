package com.branelor.attachments.ui.models

/**
 * An attachment as the lists show it.
 */
data class AttachmentUI(val id: String, val url: String)
