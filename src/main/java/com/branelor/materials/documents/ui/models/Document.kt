package com.branelor.materials.documents.ui.models

/**
 * A file or folder of the materials list, named [name], inside [parentFolder] (null at the top).
 */
data class Document(val id: String, val name: String, val parentFolder: String?)
