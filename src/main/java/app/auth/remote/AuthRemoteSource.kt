/*
 * Declares the suspending account calls, each giving a ChatRequest of the model it yields, or of
 * Unit where no data comes back. Both sign-ins and refreshToken yield AuthInfo, whose refreshToken
 * is what refreshToken takes next. registerDevice and removeDevice name a device by the same email
 * and deviceId pair.
 */
package app.auth.remote

import app.auth.model.AuthInfo
import app.auth.model.Contact
import app.auth.model.ContactUser
import app.auth.model.DevicePlatform
import app.auth.model.MobileSettings
import app.auth.model.NotificationPreferences
import app.auth.model.TermsOfUse
import app.result.ChatRequest
import c6.FeatureSettings
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserDataAttributes

/**
 * The account backend: sign-in and tokens, devices, settings, contacts and the user's profile.
 */
interface AuthRemoteSource {
    suspend fun revokeSession(token: String): ChatRequest<Unit>

    suspend fun getMobileSettings(appId: Int): ChatRequest<MobileSettings>

    /**
     * Takes a plain Int, while MobileSettings.tenantId may be null, so a caller needs a tenant id
     * in hand first.
     */
    suspend fun getSubscriptionSettings(tenantId: Int): ChatRequest<FeatureSettings>

    suspend fun getTermsOfUse(): ChatRequest<TermsOfUse>

    suspend fun getContacts(): ChatRequest<List<Contact>>

    suspend fun loginWithPassword(email: String, password: String, domain: String): ChatRequest<AuthInfo>

    suspend fun loginWithAuthorizationCode(code: String, redirectUri: String?): ChatRequest<AuthInfo>

    /**
     * The provider picks the push service, ONESIGNAL or FIREBASE, that the device is registered
     * with.
     */
    suspend fun registerDevice(email: String, deviceId: String, tenantId: Int, provider: DevicePlatform): ChatRequest<Unit>

    suspend fun refreshToken(refreshToken: String): ChatRequest<AuthInfo>

    suspend fun removeDevice(email: String, deviceId: String): ChatRequest<Unit>

    suspend fun requestPhoneVerification(phoneNumber: String): ChatRequest<Unit>

    suspend fun updateUserEmail(email: String): ChatRequest<Unit>

    suspend fun updateNotificationPreferences(preferences: NotificationPreferences): ChatRequest<Unit>

    suspend fun updateUser(email: String, attributes: UpdateUserDataAttributes): ChatRequest<Unit>

    suspend fun addContactUser(contactUser: ContactUser): ChatRequest<Unit>
}
