package app.documents.nav

import com.branelor.materials.documents.ui.DocumentDetail
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import retrofit2.HttpException
import retrofit2.Response

/**
 * The materials from the rooms backend through [api]. An empty class id asks for the school's
 * documents. A failed call throws (HttpException), which the view models' callers catch.
 */
class RemoteDocumentsSource(private val api: MaterialsApi) : DocumentsSource {

    override suspend fun loadRoot(classId: String): Pair<DocumentFolder, List<DocumentsFileUI>> =
        body(api.getRoot(classId.ifEmpty { null })).let { it.folder to it.files }

    override suspend fun loadFolder(folderId: Int): Pair<DocumentFolder, List<DocumentsFileUI>> =
        body(api.getFolder(folderId)).let { it.folder to it.files }

    override suspend fun search(classId: String, query: String): List<DocumentsFileUI> =
        body(api.search(classId.ifEmpty { null }, query))

    override suspend fun loadDetail(documentId: String): DocumentDetail = body(api.getDetail(documentId))

    private fun <T> body(response: Response<T>): T =
        response.body()?.takeIf { response.isSuccessful } ?: throw HttpException(response)
}
