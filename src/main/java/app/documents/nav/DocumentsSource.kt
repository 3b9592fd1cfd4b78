package app.documents.nav

import com.branelor.materials.documents.ui.DocumentDetail
import com.branelor.materials.documents.ui.models.DocumentsFileUI

/**
 * Where the documents screen reads materials from: the backend's folders and files.
 */
interface DocumentsSource {
    /** The root folder of the class [classId] (empty for the school's documents) and its files. */
    suspend fun loadRoot(classId: String): Pair<DocumentFolder, List<DocumentsFileUI>>

    /** The folder [folderId] of the class [classId] (empty for the school's documents) and its files. */
    suspend fun loadFolder(classId: String, folderId: Int): Pair<DocumentFolder, List<DocumentsFileUI>>

    /** The files of [classId] (empty for the school's documents) whose names match [query]. */
    suspend fun search(classId: String, query: String): List<DocumentsFileUI>

    /** The details of the document or folder [documentId]. */
    suspend fun loadDetail(documentId: String): DocumentDetail
}
