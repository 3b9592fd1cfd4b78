package com.branelor.materials.documents.ui.models

import java.io.Serializable

/**
 * The document a user picked in the materials list, with what its options sheet and preview
 * need. [isLink] marks a web link rather than a file.
 */
data class DocumentOptions(
    val id: String,
    val name: String,
    val downloadUrl: String,
    val mimeType: String,
    val fileExtension: String,
    val isLink: Boolean,
) : Serializable
