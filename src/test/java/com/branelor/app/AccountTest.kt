/*
 * Calls each account method of the app graph's remote auth source against rule.backend, then
 * checks what the backend recorded. AppRule writes base_url before each test, so each call goes to
 * that backend over HTTP. The ok helper unwraps a success or fails the test with the returned
 * error. The last test points base_url at port 1 on the loopback address and expects every call to
 * return ResultError carrying UnknownError.
 */
package com.branelor.app

import app.auth.model.ContactUser
import app.auth.model.DevicePlatform
import app.auth.model.NotificationDelivery
import app.auth.model.NotificationPreferences
import app.result.ChatRequest
import app.result.ResultError
import app.result.ResultSuccess
import app.result.UnknownError
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserDataAttributes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account calls of the app's AuthRemoteDataSource (from the app graph) against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule val rule = AppRule()

    /**
     * This is a getter, so the source is read from the app graph on each use rather than once when
     * the test class is built.
     */
    private val source get() = rule.app.graph.authRemoteDataSource

    /**
     * A success gives its value. Any other result is cast to ResultError, and its error goes into
     * the failure message.
     */
    private fun <T> ok(result: ChatRequest<T>): T = (result as? ResultSuccess)?.value ?: error("failed: ${(result as ResultError).error}")

    @Test
    fun refreshRotatesAndLogoutRevokesSession() = runBlocking {
        // Seeds one session: refresh token r0 maps to access token a0. After the refresh, the map
        // must hold only the new pair, and a second refresh with r0 must fail with UnknownError.
        rule.backend.sessions["r0"] = "a0"
        val auth = ok(source.refreshToken("r0"))
        assertEquals(mapOf(auth.refreshToken to auth.accessToken), rule.backend.sessions.toMap())
        assertEquals(UnknownError, (source.refreshToken("r0") as ResultError).error)
        // Revoking by the new access token must leave no sessions at all.
        ok(source.revokeSession(auth.accessToken))
        assertTrue(rule.backend.sessions.isEmpty())
    }

    @Test
    fun devicesAreRegisteredAndRemoved() = runBlocking {
        // Registers two devices for one user on different platforms. The provider list keeps
        // registration order and shows how each platform is named to the backend.
        ok(source.registerDevice("p@x.org", "d1", 7, DevicePlatform.ONESIGNAL))
        ok(source.registerDevice("p@x.org", "d2", 7, DevicePlatform.FIREBASE))
        assertEquals(listOf("onesignal", "branelor"), rule.backend.devices["p@x.org"]!!.map { it["provider"] })
        // Removing d1 must leave only d2's entry.
        ok(source.removeDevice("p@x.org", "d1"))
        assertEquals(listOf("d2"), rule.backend.devices["p@x.org"]!!.map { it["device_id"] })
    }

    @Test
    fun settingsNameTenantAndFeatures() = runBlocking {
        // The mobile settings for the backend's app id must carry the backend's tenant id.
        assertEquals(rule.backend.tenantId, ok(source.getMobileSettings(rule.backend.appId)).tenantId)
        // With the rooms subscription removed, roomsFeature must come back disabled while
        // mediaFeature stays enabled.
        rule.backend.subscriptions.removeAll { it.name == "rooms" }
        val features = ok(source.getSubscriptionSettings(rule.backend.tenantId))
        assertTrue(features.mediaFeature.enabled)
        assertEquals(false, features.roomsFeature.enabled)
    }

    @Test
    fun contactsAreAddedAndVerified() = runBlocking {
        // The contact must be stored as a single phone_number entry with its value and label. Each
        // verification request is recorded by its number.
        ok(source.addContactUser(ContactUser("+15551234", "Mom")))
        val contact = ok(source.getContacts()).single()
        assertEquals(listOf("phone_number", "+15551234", "Mom"), listOf(contact.type, contact.value, contact.label))
        ok(source.requestPhoneVerification("+15551234"))
        assertEquals(listOf("+15551234"), rule.backend.phoneVerifications.toList())
    }

    @Test
    fun profileAndPreferencesAreKept() = runBlocking {
        // updateUser is keyed by the email set just before it. Its attributes must arrive under
        // snake_case keys.
        ok(source.updateUserEmail("new@x.org"))
        assertEquals("new@x.org", rule.backend.userEmail)
        ok(source.updateUser("new@x.org", UpdateUserDataAttributes(locale = "es", timeZone = "America/New_York")))
        assertEquals(mapOf("locale" to "es", "time_zone" to "America/New_York"), rule.backend.userAttributes["new@x.org"])
        // The two delivery choices must land, in constructor order, under the announcement and
        // alert keys, with mute sent as a boolean.
        ok(source.updateNotificationPreferences(NotificationPreferences(NotificationDelivery.PUSH, NotificationDelivery.ALL, mute = true)))
        assertEquals(mapOf("school_announcement" to "push", "school_alert" to "all", "mute" to true), rule.backend.notificationPreferences)
    }

    @Test
    fun unreachableBackendGivesUnknownError() = runBlocking {
        // Each call below must return ResultError rather than throw; any success also fails at the
        // cast on the last line.
        rule.setting("base_url", "http://127.0.0.1:1/")
        val results = listOf(
            source.refreshToken("r0"), source.revokeSession("a0"),
            source.registerDevice("p@x.org", "d1", 7, DevicePlatform.ONESIGNAL), source.removeDevice("p@x.org", "d1"),
            source.getMobileSettings(1), source.getSubscriptionSettings(7), source.getContacts(),
            source.addContactUser(ContactUser("+1", null)), source.requestPhoneVerification("+1"),
            source.updateUserEmail("a@b.c"), source.updateUser("a@b.c", UpdateUserDataAttributes(locale = "en")),
            source.updateNotificationPreferences(NotificationPreferences(NotificationDelivery.NONE, NotificationDelivery.NONE, false)),
        )
        results.forEach { assertEquals(UnknownError, (it as ResultError).error) }
    }
}
