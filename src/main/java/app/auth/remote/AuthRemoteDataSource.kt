/*
 * Wraps the remote auth API as suspend functions that report every outcome as a ChatRequest,
 * either ResultSuccess or ResultError. Most calls pass the raw response through
 * ResponseHandler.handle and then map a success body to a domain model, while a few check
 * isSuccessful themselves and read the body directly. Exceptions thrown inside each try block,
 * including those from the mapping step, become ResultError(UnknownError). Login, token refresh,
 * user, contact and notification updates share authInfoMutex, and device registration and removal
 * share deviceMutex. Both locks are taken through a reentrant helper, so a nested call in a
 * coroutine that already holds a lock runs without waiting.
 */
package app.auth.remote

import app.auth.api.AuthApi
import app.auth.model.AuthInfo
import app.auth.model.Contact
import app.auth.model.ContactUser
import app.auth.model.DevicePlatform
import c6.FeatureSetting
import app.auth.model.MobileSettings
import app.auth.model.NotificationPreferences
import c6.FeatureSettings as SubscriptionSettings
import app.auth.model.TermsOfUse
import app.coroutines.ReentrantMutexContextElement
import app.coroutines.ReentrantMutexContextKey
import app.mapper.ValueFactory
import app.network.ResponseHandler
import app.result.ChatRequest
import app.result.ResultError
import app.result.ResultSuccess
import app.result.UnknownError
import com.branelor.auth.provider.data.remote.retrofit.models.AuthInfoDTO
import com.branelor.auth.provider.data.remote.retrofit.models.AuthInfoRequestDTO
import com.branelor.auth.provider.data.remote.retrofit.models.ContactUserInfoDTO
import com.branelor.auth.provider.data.remote.retrofit.models.NotificationPreferenceBodyDTO
import com.branelor.auth.provider.data.remote.retrofit.models.NotificationPreferenceDTO
import com.branelor.auth.provider.data.remote.retrofit.models.PhoneVerificationDTO
import com.branelor.auth.provider.data.remote.retrofit.models.RecordDeviceRequestBodyDTO
import com.branelor.auth.provider.data.remote.retrofit.models.SubscriptionFlagDTO
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserData
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserDataAttributes
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserRequestBody
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.coroutineContext

/**
 * The mutexes are injected, so these calls exclude each other only among callers that use the same
 * Mutex instances.
 */
class AuthRemoteDataSource(
    private val api: AuthApi,
    private val mapper: ValueFactory,
    private val authInfoMutex: Mutex,
    private val deviceMutex: Mutex,
) : AuthRemoteSource {

    /**
     * Whatever is thrown, whether by the call or by ResponseHandler, becomes UnknownError, so the
     * original cause is not kept.
     */
    override suspend fun revokeSession(token: String): ChatRequest<Unit> =
        try {
            ResponseHandler.handle(api.revokeSession(token))
        } catch (e: Exception) {
            ResultError(UnknownError)
        }

    override suspend fun getMobileSettings(appId: Int): ChatRequest<MobileSettings> =
        try {
            // An error from the handler is returned unchanged, and only a success body goes
            // through toMobileSettings; if that conversion throws, the catch still turns it into
            // UnknownError.
            when (val result = ResponseHandler.handle(api.getMobileSettings(appId))) {
                is ResultError -> result
                is ResultSuccess -> ResultSuccess(result.value.toMobileSettings())
            }
        } catch (e: Exception) {
            ResultError(UnknownError)
        }

    /**
     * This method does not use ResponseHandler: any unsuccessful status collapses to UnknownError.
     * A missing body or a null subscriptions list gives an empty list, which still succeeds with
     * all three named features disabled and no others.
     */
    override suspend fun getSubscriptionSettings(tenantId: Int): ChatRequest<SubscriptionSettings> {
        val response = try {
            api.getSubscriptions(tenantId)
        } catch (e: Exception) {
            return ResultError(UnknownError)
        }
        if (!response.isSuccessful) return ResultError(UnknownError)
        val subscriptions = response.body()?.subscriptions.orEmpty()

        // find keeps only the first entry with each name. filterNot below removes every entry with
        // these names, so later duplicates appear nowhere in the result.
        val media = subscriptions.find { it.name == "media" }
        val lessonStream = subscriptions.find { it.name == "rooms" }
        val schoolApp = subscriptions.find { it.name == "mobile_school_app" }
        // An entry with a null name is skipped, and the name only decides whether the entry is
        // kept. enabled needs mobileEnabled to be exactly true. For example, entries named
        // "media", null and "chat" (with a null flag) give one item in others, with enabled false.
        val others = subscriptions
            .filterNot { it.name == "media" || it.name == "rooms" || it.name == "mobile_school_app" }
            .mapNotNull { dto ->
                dto.name?.let {
                    FeatureSetting(
                        settings = dto.settings.settingsMap(),
                        enabled = dto.mobileEnabled == true,
                    )
                }
            }
        // Arguments are positional: media, then the "rooms" entry, then "mobile_school_app", then
        // the remaining features. The second and third need mobileEnabled == true to count as
        // enabled.
        return ResultSuccess(
            SubscriptionSettings(
                // media counts as enabled whenever the subscription is present
                FeatureSetting(media?.settings.settingsMap(), media != null),
                FeatureSetting(
                    lessonStream?.settings.settingsMap(),
                    lessonStream?.mobileEnabled == true,
                ),
                FeatureSetting(
                    schoolApp?.settings.settingsMap(),
                    schoolApp?.mobileEnabled == true,
                ),
                others,
            ),
        )
    }

    /**
     * Any unsuccessful status gives UnknownError. A missing body or null content still succeeds,
     * with empty terms text.
     */
    override suspend fun getTermsOfUse(): ChatRequest<TermsOfUse> {
        val response = try {
            api.getTermsOfUse()
        } catch (e: Exception) {
            return ResultError(UnknownError)
        }
        if (!response.isSuccessful) return ResultError(UnknownError)
        return ResultSuccess(TermsOfUse(response.body()?.content.orEmpty()))
    }

    /**
     * Same pattern as getMobileSettings: errors pass through, and only a success body is converted
     * with toContacts.
     */
    override suspend fun getContacts(): ChatRequest<List<Contact>> =
        try {
            when (val result = ResponseHandler.handle(api.getContacts())) {
                is ResultError -> result
                is ResultSuccess -> ResultSuccess(result.value.toContacts())
            }
        } catch (e: Exception) {
            ResultError(UnknownError)
        }

    /**
     * Runs under authInfoMutex, so through this instance it does not overlap with token refresh,
     * the other login or the user updates that take the same lock.
     */
    override suspend fun loginWithPassword(
        email: String,
        password: String,
        domain: String,
    ): ChatRequest<AuthInfo> =
        authInfoMutex.withReentrantLock {
            authInfoResult(
                try {
                    ResponseHandler.handle(
                        api.loginWithPassword(
                            AuthInfoRequestDTO.Token.Password(
                                email = email,
                                password = password,
                                domain = domain,
                            ),
                        ),
                    )
                } catch (e: Exception) {
                    ResultError(UnknownError)
                },
            )
        }

    /**
     * A success whose body maps to null through toAuthInfo is reported as UnknownError. Callers
     * therefore get a success only when an AuthInfo could be built.
     */
    private fun authInfoResult(response: ChatRequest<AuthInfoDTO>): ChatRequest<AuthInfo> =
        when (response) {
            is ResultError -> response
            is ResultSuccess -> response
                .value
                .toAuthInfo()
                ?.let { ResultSuccess(it) }
                ?: ResultError(UnknownError)
        }

    override suspend fun loginWithAuthorizationCode(
        code: String,
        redirectUri: String?,
    ): ChatRequest<AuthInfo> =
        authInfoMutex.withReentrantLock {
            authInfoResult(
                try {
                    ResponseHandler.handle(
                        api.loginWithAuthorizationCode(
                            AuthInfoRequestDTO.AuthorizationCode.Request(
                                code = code,
                                redirectUri = redirectUri,
                            ),
                        ),
                    )
                } catch (e: Exception) {
                    ResultError(UnknownError)
                },
            )
        }

    /**
     * Registration and removal share deviceMutex, so through this instance they never interleave
     * for concurrent callers.
     */
    override suspend fun registerDevice(
        email: String,
        deviceId: String,
        tenantId: Int,
        provider: DevicePlatform,
    ): ChatRequest<Unit> =
        deviceMutex.withReentrantLock {
            try {
                ResponseHandler.handle(
                    api.registerDevice(
                        email = email,
                        body = RecordDeviceRequestBodyDTO(
                            deviceId = deviceId,
                            tenantId = tenantId,
                            provider = when (provider) {
                                // ONESIGNAL is sent as "onesignal", and every other platform value
                                // is sent as "branelor".
                                DevicePlatform.ONESIGNAL -> "onesignal"
                                else -> "branelor"
                            },
                        ),
                    ),
                )
            } catch (e: Exception) {
                ResultError(UnknownError)
            }
        }

    /**
     * Bypasses ResponseHandler. A thrown exception, an unsuccessful status, a missing body and a
     * null mapping all yield UnknownError. The labelled returns leave only the locked block, so
     * withLock still releases the mutex.
     */
    override suspend fun refreshToken(refreshToken: String): ChatRequest<AuthInfo> =
        authInfoMutex.withReentrantLock {
            val response = try {
                api.refreshToken(AuthInfoRequestDTO.Token.Refresh(refreshToken))
            } catch (e: Exception) {
                return@withReentrantLock ResultError(UnknownError)
            }
            if (!response.isSuccessful) return@withReentrantLock ResultError(UnknownError)
            response.body()?.toAuthInfo()?.let { ResultSuccess(it) } ?: ResultError(UnknownError)
        }

    override suspend fun removeDevice(
        email: String,
        deviceId: String,
    ): ChatRequest<Unit> =
        deviceMutex.withReentrantLock {
            try {
                // Holds deviceMutex for the whole request, so a removal waits for any registration
                // in flight through this instance.
                ResponseHandler.handle(api.removeDevice(email, deviceId))
            } catch (e: Exception) {
                ResultError(UnknownError)
            }
        }

    override suspend fun requestPhoneVerification(phoneNumber: String): ChatRequest<Unit> =
        try {
            // Runs without any mutex, and only the phone number is filled in the request body.
            ResponseHandler.handle(
                api.requestPhoneVerification(
                    PhoneVerificationDTO(phoneNumber, null),
                ),
            )
        } catch (e: Exception) {
            ResultError(UnknownError)
        }

    /**
     * The email is sent as the multipart form field user[email], with no file name and no media
     * type. This call takes no mutex, and a success returns Unit without reading the body.
     */
    override suspend fun updateUserEmail(email: String): ChatRequest<Unit> {
        val response = try {
            val part = MultipartBody.Part.createFormData(
                "user[email]",
                null,
                email.toRequestBody(null),
            )
            api.updateUserEmail(part)
        } catch (e: Exception) {
            return ResultError(UnknownError)
        }
        if (!response.isSuccessful) return ResultError(UnknownError)
        return ResultSuccess(Unit)
    }

    override suspend fun updateNotificationPreferences(
        preferences: NotificationPreferences,
    ): ChatRequest<Unit> =
        authInfoMutex.withReentrantLock {
            try {
                // The two preference fields are sent as their value properties, while mute is
                // passed as it is.
                ResponseHandler.handle(
                    api.updateNotificationPreferences(
                        NotificationPreferenceBodyDTO(
                            NotificationPreferenceDTO(
                                schoolAnnouncement = preferences.schoolAnnouncement.value,
                                schoolAlert = preferences.schoolAlert.value,
                                mute = preferences.mute,
                            ),
                        ),
                    ),
                )
            } catch (e: Exception) {
                ResultError(UnknownError)
            }
        }

    override suspend fun updateUser(
        email: String,
        attributes: UpdateUserDataAttributes,
    ): ChatRequest<Unit> =
        authInfoMutex.withReentrantLock {
            try {
                // The same email is given both as the request's email argument and inside the
                // body's data.
                ResponseHandler.handle(
                    api.updateUser(
                        email = email,
                        body = UpdateUserRequestBody(
                            data = UpdateUserData(email = email, attributes = attributes),
                        ),
                    ),
                )
            } catch (e: Exception) {
                ResultError(UnknownError)
            }
        }

    override suspend fun addContactUser(contactUser: ContactUser): ChatRequest<Unit> =
        authInfoMutex.withReentrantLock {
            try {
                // alertType is fixed to "phone_number" whatever the contact holds. The contact's
                // value becomes the channel and its label becomes the label.
                ResponseHandler.handle(
                    api.addContactUser(
                        ContactUserInfoDTO(
                            alertType = "phone_number",
                            alertChannel = contactUser.value,
                            alertLabel = contactUser.label,
                        ),
                    ),
                )
            } catch (e: Exception) {
                ResultError(UnknownError)
            }
        }

    // Locks the mutex unless the current coroutine already holds it, so nested calls don't deadlock
    private suspend inline fun <T> Mutex.withReentrantLock(crossinline block: suspend () -> T): T {
        // The key is built from this mutex, so each mutex gets its own marker in the coroutine
        // context.
        val key = ReentrantMutexContextKey(this)
        // A missing marker means no outer call in this coroutine holds this mutex. The marker is
        // added only around withLock, so it is gone once the lock is released.
        if (coroutineContext[key] == null) {
            return withContext(ReentrantMutexContextElement(key)) {
                withLock { block() }
            }
        }
        // Reached when an outer call already holds the lock. For example, a nested call that takes
        // authInfoMutex inside updateUser would otherwise suspend forever on the non-reentrant
        // Mutex.
        return block()
    }

    /**
     * A null list gives an empty map without calling the mapper. A null result from the mapper is
     * also turned into an empty map.
     */
    private fun List<SubscriptionFlagDTO>?.settingsMap(): Map<String, Boolean> =
        this?.let { mapper.toSettingsMap(it) }.orEmpty()
}
