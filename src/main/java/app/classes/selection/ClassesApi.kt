package app.classes.selection

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ClassesApi {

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
