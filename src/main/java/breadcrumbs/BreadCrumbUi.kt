package breadcrumbs

/** One step of the folder path the breadcrumb bar shows: the folder [folderId] named [folderName]. */
data class BreadCrumbUi(val folderId: Int, val folderName: String)
