package app.students

import app.behavior.ui.ActivityLogEntry
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import models.Student
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import student.AssignmentHost
import student.IncentivesResponse

/** The behavior (PBIS) of the student in a class, from the rooms backend. */
interface BehaviorApi {
    /** The student of [classId] with their rewards, and whether the texts come translated. */
    @GET("pbis/{classId}/student")
    suspend fun getOverview(@Path("classId") classId: String): Response<BehaviorOverview>

    @GET("pbis/{classId}/incentives")
    suspend fun getIncentives(@Path("classId") classId: String, @Query("cursor") cursor: String, @Query("size") size: Int): Response<IncentivesResponse>

    @GET("pbis/{classId}/notes")
    suspend fun getNotes(@Path("classId") classId: String, @Query("cursor") cursor: String, @Query("size") size: Int): Response<AssignmentHost>

    /** Page [page] (1-based) of the activity log of [classId]. */
    @GET("pbis/{classId}/activity")
    suspend fun getActivity(@Path("classId") classId: String, @Query("page") page: Int, @Query("size") size: Int): Response<ActivityLogPage>

    /** Starts a chat thread with the author of note [noteId] that replies to it. */
    @POST("pbis/{classId}/notes/{noteId}/replies")
    suspend fun replyToNote(@Path("classId") classId: String, @Path("noteId") noteId: String, @Body reply: Map<String, String>): Response<ChatThreadDTO>
}

data class BehaviorOverview(val student: Student?, val rewards: List<Reward>?, val translated: Boolean?)

/** A reward the student has earned, with its points. */
data class Reward(val name: String, val points: Int)

data class ActivityLogPage(val items: List<ActivityLogEntry>, val totalPages: Int)
