package com.branelor.materials.documents.ui.models

import java.io.Serializable

/**
 * A file of the materials list as the download dialog receives it; a row of mime type [FOLDER]
 * is a subfolder, whose id is the folder's.
 */
data class DocumentsFileUI(
    val id: String,
    val name: String,
    val downloadUrl: String,
    val mimeType: String,
) : Serializable {
    companion object {
        const val FOLDER = "folder"
    }
}
