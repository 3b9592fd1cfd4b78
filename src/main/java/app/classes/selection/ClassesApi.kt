package app.classes.selection

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ClassesApi {

    /** The user's classes, those of the guardian's ward [wardId] (empty for a student's own). */
    @GET("classes")
    suspend fun getClasses(@Query("ward_id") wardId: String): Response<List<ClassResponse>>

    /** The class info screen's details of the class: its names and description. */
    @GET("classes/{classId}/info")
    suspend fun getClassInfo(@Path("classId") classId: String): Response<classes.ClassData>

    /** The teachers of the class. */
    @GET("classes/{classId}/teachers")
    suspend fun getTeachers(@Path("classId") classId: String): Response<List<com.branelor.rooms.classinfo.provider.repository.remote.api.models.TeacherResponseDTO>>

    /**
     * The class with its settings.
     */
    @GET("classes/{classId}")
    suspend fun fetchSettings(@Path("classId") classId: String): Response<ClassDetailResponse>

    @GET("classes/{id}/settings")
    suspend fun getClassSettings(@Path("id") id: String): Response<ClassSettingsResponse>
}

data class ClassDetailResponse(val settings: ClassSettingsResponse?)

data class ClassSettingsResponse(
    val isDocumentsEnabled: Boolean?,
    val isMessagesEnabled: Boolean?,
    val isClassInfoEnabled: Boolean?,
    val isAnnouncementsEnabled: Boolean?,
    val isClassworkEnabled: Boolean?,
    val isBehaviorEnabled: Boolean?,
    val isMaterialsEnabled: Boolean?,
)

/** A class of the class list as the backend sends it; missing fields stay null. */
data class ClassResponse(
    val id: String?,
    val name: String?,
    val tag: String?,
    val teacher: String?,
    val sortOrder: Int?,
    val code: String?,
    val description: String?,
    val buildingId: String?,
)
