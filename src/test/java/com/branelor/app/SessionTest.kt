/*
 * Checks how the backend's chat state and rooms session reach the splash state and decide which
 * screens the activity opens. The chat tests seed chatState and check that both one-shot events,
 * showTermsOfUse and showTranslationsPicker, end up consumed, not only the one acted on. The
 * session tests change the rooms session or remove subscriptions, then read the sign-in, guardian
 * and badge fields of the splash state.
 */
package com.branelor.app

import app.main.sections.RoomsBadges
import backend.StubBackend
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @get:Rule val rule = AppRule()

    @Test
    fun chatResetAsksForTermsOfUse() {
        rule.backend.chatState = StubBackend.ChatState(reset = true, ready = false, locale = "en-US")
        rule.launch()
        // MainActivity consumes the event by opening the terms screen (TermsTest checks the screen).
        rule.waitUntil("terms screen") { rule.activity.navController.currentDestination?.id == R.id.termsOfUse }
        // Both events count as consumed, the language picker's as well as the terms screen's.
        assertTrue(rule.splash.state().value.showTermsOfUse.consumed)
        assertTrue(rule.splash.state().value.showTranslationsPicker.consumed)
    }

    @Test
    fun chatInAnotherLanguageAsksForTranslations() {
        rule.backend.chatState = StubBackend.ChatState(reset = false, ready = true, locale = "fr-FR")
        rule.launch()
        // MainActivity consumes the event by opening the language picker (LanguageTest checks it).
        rule.waitUntil("language picker") {
            rule.activity.supportFragmentManager.findFragmentByTag(app.util.LanguageDialog.TAG) != null
        }
        assertTrue(rule.splash.state().value.showTranslationsPicker.consumed)
        assertTrue(rule.splash.state().value.showTermsOfUse.consumed)
    }

    @Test
    fun signInRefreshesBadgesAndSignOutClearsThem() {
        rule.launch()
        // The wait expects badges of 3 and 1 from the signed-in session at start.
        rule.waitUntil("badges") { rule.splash.state().value.roomsBadges == RoomsBadges(3, 1) }
        assertTrue(rule.splash.state().value.isRoomsUserLoggedIn)

        // Signs the session out at the backend; refresh is then called directly so the change is
        // fetched now.
        rule.backend.roomsSession = rule.backend.roomsSession.copy(signed_in = false)
        runBlocking { rule.app.graph.submitRepository.refresh() }
        rule.waitUntil("sign-out") { !rule.splash.state().value.isRoomsUserLoggedIn }
        // Signing out resets the badges to NONE.
        assertEquals(RoomsBadges.NONE, rule.splash.state().value.roomsBadges)
    }

    @Test
    fun guardianNeedsBothRoomsAndSchoolSession() {
        rule.backend.roomsSession = StubBackend.RoomsSession(signed_in = true, guardian = true)
        // Without the media subscription and with schools failing, there is no school session.
        rule.backend.subscriptions.removeAll { it.name == "media" }
        rule.backend.failing += "schools"
        rule.launch()
        rule.waitUntil("guardian") { rule.splash.state().value.isRoomsUserGuardian }
        // Twenty idle waits give a late sign-in the chance to show before its absence is checked.
        repeat(20) { rule.waitUntil("idle") { true } }
        // The guardian flag alone does not sign the rooms user in.
        assertFalse(rule.splash.state().value.isRoomsUserLoggedIn)
    }
}
