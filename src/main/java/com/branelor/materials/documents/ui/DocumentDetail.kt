package com.branelor.materials.documents.ui

/**
 * What the details screen shows of a document or folder: texts ready for display ([size] and
 * [createdAt] formatted, [groups] the groups it is visible to).
 */
data class DocumentDetail(
    val isFolder: Boolean = false,
    val name: String = "",
    val mimeType: String = "",
    val owner: Owner = Owner(),
    val groups: String = "",
    val size: String = "",
    val createdAt: String = "",
) {
    /** Who uploaded or created the document. */
    data class Owner(val name: String? = null, val email: String? = null, val avatar: String? = null)
}
