package app.documents.nav

import com.branelor.materials.documents.ui.DocumentDetail
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service of the materials (documents) of the rooms backend. */
interface MaterialsApi {
    /** The root folder of class [classId]'s materials (left out for the school's documents) and its files. */
    @GET("materials")
    suspend fun getRoot(@Query("class_id") classId: String?): Response<MaterialsFolder>

    /** The folder [folderId] of class [classId]'s materials (left out for the school's documents), its subfolders and its files. */
    @GET("materials/folders/{folderId}")
    suspend fun getFolder(@Path("folderId") folderId: Int, @Query("class_id") classId: String?): Response<MaterialsFolder>

    /** The files of class [classId] (left out for the school's documents) whose names match [query]. */
    @GET("materials/search")
    suspend fun search(@Query("class_id") classId: String?, @Query("query") query: String): Response<List<DocumentsFileUI>>

    /** The details of the document or folder [documentId]. */
    @GET("materials/{documentId}")
    suspend fun getDetail(@Path("documentId") documentId: String): Response<DocumentDetail>
}

/** A folder as the materials backend sends it: the folder, its subfolders and the files in it. */
data class MaterialsFolder(val folder: DocumentFolder, val folders: List<DocumentFolder>, val files: List<DocumentsFileUI>)
