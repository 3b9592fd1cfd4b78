package app.documents.nav

import com.branelor.materials.documents.ui.DocumentDetail
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import retrofit2.HttpException
import retrofit2.Response

/**
 * The materials from the rooms backend through [api]. An empty class id asks for the school's
 * documents. A folder's subfolders are listed as rows before its files. A failed call throws (HttpException), which the view models' callers catch.
 */
class RemoteDocumentsSource(private val api: MaterialsApi) : DocumentsSource {

    override suspend fun loadRoot(classId: String): Pair<DocumentFolder, List<DocumentsFileUI>> =
        rows(body(api.getRoot(classId.ifEmpty { null })))

    override suspend fun loadFolder(classId: String, folderId: Int): Pair<DocumentFolder, List<DocumentsFileUI>> =
        rows(body(api.getFolder(folderId, classId.ifEmpty { null })))

    override suspend fun search(classId: String, query: String): List<DocumentsFileUI> =
        body(api.search(classId.ifEmpty { null }, query))

    override suspend fun loadDetail(documentId: String): DocumentDetail = body(api.getDetail(documentId))

    /** The folder and its rows: its subfolders (of mime type [DocumentsFileUI.FOLDER]) before its files. */
    private fun rows(folder: MaterialsFolder): Pair<DocumentFolder, List<DocumentsFileUI>> =
        folder.folder to folder.folders.map { DocumentsFileUI(it.id.toString(), it.folderName.orEmpty(), "", DocumentsFileUI.FOLDER) } + folder.files

    private fun <T> body(response: Response<T>): T =
        response.body()?.takeIf { response.isSuccessful } ?: throw HttpException(response)
}
