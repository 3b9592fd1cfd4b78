/*
 * Tests the language picker against a device set to French by the `fr` qualifier. `picker()` gives
 * the stub chat a Spanish locale, launches, waits for the dialog found by its tag to resume and
 * reaches that dialog's view model. Tests then read `state().value` or send actions the way the
 * dialog's rows do. After each test the app's locale list is reset to empty, so the app follows
 * the device language again.
 */
package com.branelor.app

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModelProvider
import app.language.Language
import app.util.LanguageDialog
import app.util.LanguageViewModel
import app.util.UpdateLanguage
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The device is in French; the rooms chat is in Spanish unless a test says otherwise. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr")
class LanguageTest {
    /**
     * A fresh app and stub backend for each test.
     */
    @get:Rule val rule = AppRule()

    @After
    fun deviceLanguage() {
        // The empty list drops any per-app locale, such as the Spanish one
        // `chosenLanguageBecomesAppLanguage` sets, so it doesn't stand for the next test.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /** Starts the app with the rooms chat in Spanish and waits for the language picker it opens. */
    private fun picker(): LanguageViewModel {
        // The chat locale differs from the device's French. `chatInAppLanguageOpensNoPicker` shows
        // that a matching locale opens no picker.
        rule.backend.chatState = StubBackend.ChatState(reset = false, ready = true, locale = "es")
        val activity = rule.launch()
        // Waits for the dialog to resume, not only to exist, before reaching into it.
        rule.waitUntil("language picker") { activity.supportFragmentManager.findFragmentByTag(LanguageDialog.TAG)?.isResumed == true }
        val dialog = activity.supportFragmentManager.findFragmentByTag(LanguageDialog.TAG)!!
        // With the dialog as owner, the provider returns the view model instance scoped to that
        // dialog, the same one its screen uses.
        return ViewModelProvider(dialog)[LanguageViewModel::class.java]
    }

    @Test
    fun pickerListsBackendLanguagesWithCurrentOne() {
        val viewModel = picker()
        // The languages arrive from the backend asynchronously; the list stays empty until then.
        rule.waitUntil("languages") { viewModel.state().value.languages.isNotEmpty() }
        val state = viewModel.state().value
        // The codes come in the order the backend lists them.
        assertEquals(listOf("en", "es", "fr"), state.languages.map { it.code })
        // The current language follows the device's French, not the chat's Spanish.
        assertEquals(Language("Français", "fr"), state.currentLanguage)
    }

    @Test
    fun chosenLanguageBecomesAppLanguage() {
        val viewModel = picker()
        rule.waitUntil("languages") { viewModel.state().value.languages.isNotEmpty() }
        // What the screen's rows send when tapped.
        viewModel.executeAction(UpdateLanguage(viewModel.state().value.languages.first { it.code == "es" }))
        // `toLanguageTags` reads "es" only once the app's locale list holds exactly Spanish.
        rule.waitUntil("app language") { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "es" }
        assertEquals(Language("Español", "es"), viewModel.state().value.currentLanguage)
    }

    @Test
    fun failingLanguagesLeavePickerEmpty() {
        // The backend's locales call fails.
        rule.backend.failing += "locales"
        val viewModel = picker()
        // Twenty waits whose predicate is already true, so the checks below come only after those
        // passes.
        repeat(20) { rule.waitUntil("idle") { true } }
        // A failed load leaves no languages and no current language.
        assertTrue(viewModel.state().value.languages.isEmpty())
        assertNull(viewModel.state().value.currentLanguage)
    }

    @Test
    fun chatInAppLanguageOpensNoPicker() {
        // The chat locale matches the device, so no picker is expected.
        rule.backend.chatState = StubBackend.ChatState(reset = false, ready = true, locale = "fr")
        val activity = rule.launch()
        // Waits for the chat state to reach the repository, so that the app has had the value it
        // decides from.
        rule.waitUntil("chat state") { rule.app.graph.chatStateRepository.chatState.value != null }
        repeat(20) { rule.waitUntil("idle") { true } }
        assertNull(activity.supportFragmentManager.findFragmentByTag(LanguageDialog.TAG))
    }
}
