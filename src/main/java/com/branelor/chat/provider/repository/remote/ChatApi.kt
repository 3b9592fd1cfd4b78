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
}

/** A page of a thread's messages, newest first, and whether older ones remain. */
data class MessagesDTO(val messages: List<Message>?, val hasMore: Boolean?)
