/*
 * Declares the auth backend's HTTP calls for Retrofit, which builds the implementation and
 * resolves each relative path against the base URL it is configured with. Every method suspends,
 * so callers run it in a coroutine. Each returns a Response, so a non-2xx status comes back as a
 * value to check rather than being thrown; network failures still throw. Paths with braces take
 * their values from the matching @Path parameters.
 */
package app.auth.api

import com.branelor.auth.provider.data.remote.retrofit.models.MobileSettingsDTO
import com.branelor.auth.provider.data.remote.retrofit.models.SubscriptionsDTO
import com.branelor.auth.provider.data.remote.retrofit.models.AuthInfoDTO
import com.branelor.auth.provider.data.remote.retrofit.models.AuthInfoRequestDTO
import com.branelor.auth.provider.data.remote.retrofit.models.ContactUserInfoDTO
import com.branelor.auth.provider.data.remote.retrofit.models.ContactsDTO
import com.branelor.auth.provider.data.remote.retrofit.models.NotificationPreferenceBodyDTO
import com.branelor.auth.provider.data.remote.retrofit.models.PhoneVerificationDTO
import com.branelor.auth.provider.data.remote.retrofit.models.RecordDeviceRequestBodyDTO
import com.branelor.auth.provider.data.remote.retrofit.models.TermsOfUseDTO
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserRequestBody
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthApi {
    /**
     * The Int is written into the path as text, so appId 7 requests apps/7/mobile-settings.
     */
    @GET("apps/{appId}/mobile-settings")
    suspend fun getMobileSettings(@Path("appId") appId: Int): Response<MobileSettingsDTO>

    @GET("tenants/{tenantId}/subscriptions")
    suspend fun getSubscriptions(@Path("tenantId") tenantId: Int): Response<SubscriptionsDTO>

    /**
     * These three calls post to the same oauth/token path and differ only in the body type each
     * one sends.
     */
    @POST("oauth/token")
    suspend fun loginWithPassword(@Body body: AuthInfoRequestDTO.Token.Password): Response<AuthInfoDTO>

    @POST("oauth/token")
    suspend fun loginWithAuthorizationCode(@Body body: AuthInfoRequestDTO.AuthorizationCode.Request): Response<AuthInfoDTO>

    @POST("oauth/token")
    suspend fun refreshToken(@Body body: AuthInfoRequestDTO.Token.Refresh): Response<AuthInfoDTO>

    /**
     * The token travels as a query parameter in the URL, not in a request body.
     */
    @POST("oauth/revoke")
    suspend fun revokeSession(@Query("token") token: String): Response<Unit>

    @GET("terms-of-use")
    suspend fun getTermsOfUse(): Response<TermsOfUseDTO>

    @GET("users/me/contacts")
    suspend fun getContacts(): Response<ContactsDTO>

    @POST("users/me/contacts")
    suspend fun addContactUser(@Body body: ContactUserInfoDTO): Response<Unit>

    /**
     * Retrofit URL-encodes the email before putting it into the path, as it does for removeDevice
     * below.
     */
    @POST("users/{email}/devices")
    suspend fun registerDevice(@Path("email") email: String, @Body body: RecordDeviceRequestBodyDTO): Response<Unit>

    @DELETE("users/{email}/devices/{deviceId}")
    suspend fun removeDevice(@Path("email") email: String, @Path("deviceId") deviceId: String): Response<Unit>

    /** Asks the backend to send the user a password reset; the app's calls give no other form. */
    @POST("password-resets")
    suspend fun requestPasswordReset(@Body body: Map<String, String>): Response<Unit>

    @POST("phone-verifications")
    suspend fun requestPhoneVerification(@Body body: PhoneVerificationDTO): Response<Unit>

    @Multipart
    @PUT("users/me")
    suspend fun updateUserEmail(@Part email: MultipartBody.Part): Response<Unit>

    @PUT("users/me/notification-preferences")
    suspend fun updateNotificationPreferences(@Body body: NotificationPreferenceBodyDTO): Response<Unit>

    /**
     * Unlike updateUserEmail, which writes to users/me, this call addresses the user by email in
     * the path.
     */
    @PATCH("users/{email}")
    suspend fun updateUser(@Path("email") email: String, @Body body: UpdateUserRequestBody): Response<Unit>
}
