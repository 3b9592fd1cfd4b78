package app.main.splash

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET

/**
 * The rooms backend's view of the signed-in user: the session, the unread badges and the chat.
 */
interface RoomsSessionApi {
    @GET("rooms/session")
    suspend fun getSession(): Response<RoomsSessionDTO>

    @GET("rooms/badges")
    suspend fun getBadges(): Response<RoomsBadgesDTO>

    @GET("rooms/chat-state")
    suspend fun getChatState(): Response<ChatStateDTO>
}

data class RoomsSessionDTO(
    @SerializedName("signed_in") val signedIn: Boolean?,
    @SerializedName("guardian") val guardian: Boolean?,
    @SerializedName("forms_enabled") val formsEnabled: Boolean? = null,
    /** The zone (an IANA id) that the user's notifications are timed in. */
    @SerializedName("time_zone") val timeZone: String? = null,
    /** A guardian's wards. */
    @SerializedName("wards") val wards: List<wards.Ward>? = null,
)

data class RoomsBadgesDTO(
    @SerializedName("messages") val messages: Int?,
    @SerializedName("streams") val streams: Int?,
    /** The assignments not yet handed in. */
    @SerializedName("classwork") val classwork: Int? = null,
    /** The unread count of each class room, by room id. */
    @SerializedName("rooms") val rooms: Map<String, Int>? = null,
)

data class ChatStateDTO(
    @SerializedName("reset") val reset: Boolean?,
    @SerializedName("ready") val ready: Boolean?,
    @SerializedName("locale") val locale: String?,
)
