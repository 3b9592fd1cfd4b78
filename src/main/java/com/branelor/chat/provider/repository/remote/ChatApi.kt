package com.branelor.chat.provider.repository.remote

import app.rooms.models.RoomsUser
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import retrofit2.Response
import com.branelor.chat.provider.domain.models.MessageTranslation
import com.branelor.chat.provider.repository.remote.models.BodyDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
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

    /** Joins the thread: the server keeps its events (the socket's) for the user from now on. */
    @PUT("chat/threads/{threadId}/subscription")
    suspend fun subscribe(@Path("threadId") threadId: String): Response<Unit>

    /** Leaves the thread: the server keeps no more of its events for the user. */
    @DELETE("chat/threads/{threadId}/subscription")
    suspend fun unsubscribe(@Path("threadId") threadId: String): Response<Unit>

    /** The joined thread's events since the last call, oldest first. */
    @GET("chat/threads/{threadId}/events")
    suspend fun getEvents(@Path("threadId") threadId: String): Response<List<BodyDTO>>

    /** The message's content translated to [language]. */
    @GET("chat/messages/{messageId}/translation")
    suspend fun translateMessage(@Path("messageId") messageId: String, @Query("language") language: String): Response<MessageTranslation>

    /** Changes the user's message [messageId] to [message]'s content; the answer is the message as the server keeps it. */
    @PUT("chat/threads/{threadId}/messages/{messageId}")
    suspend fun editMessage(@Path("threadId") threadId: String, @Path("messageId") messageId: String, @Body message: Message): Response<Message>

    /** Deletes the user's message [messageId]. */
    @DELETE("chat/threads/{threadId}/messages/{messageId}")
    suspend fun deleteMessage(@Path("threadId") threadId: String, @Path("messageId") messageId: String): Response<Unit>

    /** Reports the message for [reason]; the answer is the message with its report. */
    @POST("chat/messages/{messageId}/flag")
    suspend fun flagMessage(@Path("messageId") messageId: String, @Query("reason") reason: String): Response<Message>

    /** Resolves the message's report, or with [resolved] false opens it again; the answer is the message. */
    @PUT("chat/messages/{messageId}/flag/resolution")
    suspend fun resolveFlag(@Path("messageId") messageId: String, @Query("resolved") resolved: Boolean): Response<Message>

    /** Uploads a file named [name] for a message; the answer is the stored attachment, with the url that opens it. */
    @POST("chat/attachments")
    suspend fun uploadAttachment(@Query("name") name: String, @Body file: okhttp3.RequestBody): Response<com.branelor.attachments.ui.models.AttachmentUI>

    /** Deletes an uploaded attachment. */
    @DELETE("chat/attachments/{attachmentId}")
    suspend fun deleteAttachment(@Path("attachmentId") attachmentId: String): Response<Unit>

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
