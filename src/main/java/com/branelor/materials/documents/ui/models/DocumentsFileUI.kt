package com.branelor.materials.documents.ui.models

import java.io.Serializable

/**
 * A file of the materials list as the download dialog receives it.
 */
data class DocumentsFileUI(
    val id: String,
    val name: String,
    val downloadUrl: String,
    val mimeType: String,
) : Serializable
