package com.branelor.chat.provider.repository.remote

import app.rooms.models.RoomsUser
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service of the rooms chat: threads, their messages and the chat user. */
interface ChatApi {
    /** The signed-in user as chat knows them. */
    @GET("chat/me")
    suspend fun getMe(): Response<RoomsUser>

    /** A page of class [classId]'s threads; a null token gives the first. */
    @GET("chat/threads")
    suspend fun getThreads(@Query("class_id") classId: String, @Query("page_token") pageToken: String?): Response<ChatListDTO>

    @GET("chat/threads/{threadId}")
    suspend fun getThread(@Path("threadId") threadId: String): Response<ChatThreadDTO>

    /** The thread's messages, newest first: the newest page, or those older than [before] (a createdAt). */
    @GET("chat/threads/{threadId}/messages")
    suspend fun getMessages(@Path("threadId") threadId: String, @Query("before") before: String?, @Query("language") language: String?): Response<MessagesDTO>

    /** Sends [message]; the answer is the message as the server keeps it. */
    @POST("chat/threads/{threadId}/messages")
    suspend fun sendMessage(@Path("threadId") threadId: String, @Body message: Message): Response<Message>

    /** Marks the thread read for [userId] in class [classId]; [notify] tells the other participants. */
    @POST("chat/threads/{threadId}/read")
    suspend fun markRead(@Path("threadId") threadId: String, @Query("class_id") classId: String, @Query("user_id") userId: String, @Query("notify") notify: Boolean): Response<Unit>

    /** Turns the thread's translation on or off for the signed-in user. */
    @PUT("chat/threads/{threadId}/translation")
    suspend fun setTranslation(@Path("threadId") threadId: String, @Query("enabled") enabled: Boolean): Response<Unit>

    /** Remembers that the user dismissed the translate banner. */
    @POST("chat/translate-banner/dismissal")
    suspend fun dismissTranslateBanner(): Response<Unit>

    /** The people who can join a thread of the class that the rooms call names, for ward [wardId]. */
    @GET("chat/participants")
    suspend fun getParticipants(@Query("ward_id") wardId: String, @Query("ui_source") uiSource: String?): Response<List<app.chat.flow.ChatParticipant>>

    /** Class [classId]'s thread of the signed-in user and exactly [participantIds] (comma separated); 404 when there is none. */
    @GET("chat/participants/thread")
    suspend fun findThread(@Query("class_id") classId: String, @Query("participant_ids") participantIds: String): Response<ChatThreadDTO>

    /** Starts the thread of [thread]'s participants, or gives the one that they already have. */
    @POST("chat/participants/thread")
    suspend fun createThread(@Body thread: NewThreadDTO): Response<ChatThreadDTO>
}

/** A thread to start in class [classId] with the signed-in user and [participantIds]. */
data class NewThreadDTO(val classId: String, val participantIds: List<String>)

/** A page of a thread's messages, newest first, and whether older ones remain. */
data class MessagesDTO(val messages: List<Message>?, val hasMore: Boolean?)
