package app.documents.nav

/**
 * A materials folder: [id], its name (null for the unnamed root) and whether it is the root
 * directory of the class or school.
 */
data class DocumentFolder(
    val id: Int = 0,
    val folderName: String? = null,
    val rootDirectory: Boolean = true,
) {
    val folderId: Int get() = id
}
