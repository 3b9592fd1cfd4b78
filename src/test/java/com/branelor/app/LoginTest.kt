/*
 * Tests the sign-in flows against the stub backend: password, phone code, country dial code,
 * resend, password reset, stored tokens and retry. `signInPage` launches with rooms signed out and
 * waits for the login fragment's view. `currentPage` finds the fragment for the current
 * destination by class name and waits for its view to attach, which the phone steps use after each
 * navigation. A sign-in counts as done when the toolbar shows the first section with the splash
 * gone and the saved access token matches one of the backend's sessions.
 */
package com.branelor.app

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A fresh app and stub backend for each test.
     */
    @get:Rule val rule = AppRule()

    private val email = "parent@example.com"

    /** Starts the app signed out of rooms and waits for the sign-in page. */
    private fun signInPage(): LoginUserPasswordFragment {
        // With `signed_in` false the app starts on the login destination.
        rule.backend.roomsSession = rule.backend.roomsSession.copy(signed_in = false)
        val activity = rule.launch()
        rule.waitUntil("sign-in page") { activity.navController.currentDestination?.id == R.id.login }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as Fragment
        // The fragment is added before its view exists, so this waits for the view that
        // `requireView` and the lookups below need.
        rule.waitUntil("sign-in view") { host.childFragmentManager.fragments.firstOrNull()?.view != null }
        return host.childFragmentManager.fragments.first() as LoginUserPasswordFragment
    }

    /**
     * Sets all three fields, then clicks submit.
     */
    private fun LoginUserPasswordFragment.signIn(user: String, password: String, school: String = "spartanburg") {
        val view = requireView()
        view.findViewById<EditText>(R.id.username)!!.setText(user)
        view.findViewById<EditText>(R.id.password)!!.setText(password)
        view.findViewById<EditText>(R.id.school)!!.setText(school)
        view.findViewById<View>(R.id.submit)!!.performClick()
    }

    /** The page that the navigation host shows, once its view is made. */
    private fun currentPage(destination: Int): View {
        rule.waitUntil("page $destination") { rule.activity.navController.currentDestination?.id == destination }
        val host = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as Fragment
        // A fragment destination's `className` names its fragment class. Matching on it picks the
        // new page even while the previous fragment is still among the host's children.
        val name = (rule.activity.navController.currentDestination as FragmentNavigator.Destination).className
        val page = { host.childFragmentManager.fragments.singleOrNull { it.javaClass.name == name }?.view }
        // Waits until the view is attached, so clicks and texts reach the page on screen.
        rule.waitUntil("its view") { page()?.isAttachedToWindow == true }
        return page()!!
    }

    /** Opens the phone page from the sign-in page and asks for a code for the given number. */
    private fun sendCode(number: String = "5555550100"): View {
        signInPage().requireView().findViewById<View>(R.id.usePhone)!!.performClick()
        val page = currentPage(R.id.loginPhone)
        page.findViewById<EditText>(R.id.phone)!!.setText(number)
        page.findViewById<View>(R.id.sendCode)!!.performClick()
        return page
    }

    /**
     * `sentCodes` maps each code to the phone it was sent to. This returns the key of the first
     * entry for that phone, which is the code the user would type.
     */
    private fun codeSentTo(phone: String): String {
        rule.waitUntil("code for $phone") { phone in rule.backend.sentCodes.values }
        return rule.backend.sentCodes.entries.first { it.value == phone }.key
    }

    /**
     * The access token in the app's preferences file (mode 0 is private), or null if none is
     * stored.
     */
    private fun savedToken() = rule.app.getSharedPreferences(AppGraph.PREFS, 0).getString("access_token", null)

    private fun waitPastSplash() {
        // A toolbar titled "Home" means the first section is shown. The splash must then be
        // `GONE`.
        rule.waitUntil("first section") { rule.activity.binding.toolbar.title == "Home" }
        assertEquals(View.GONE, rule.activity.binding.splash.visibility)
    }


    @Test
    fun signInPageReportsItsView() {
        signInPage()
        // Analytics events are pairs whose first element is the event name.
        assertTrue(rule.app.graph.analytics.events.any { it.first == "login_section_viewed" })
    }
    @Test
    fun passwordLoginGoesPastSplash() {
        signInPage().signIn(email, "secret")
        waitPastSplash()
        // The stored token must be one the backend issued.
        assertTrue(savedToken() in rule.backend.sessions.values)
        assertEquals(email, rule.backend.userEmail)
        // The email the user signed in with is kept as "username", which
        // `rememberedUsernameFillsTheSignInPage` reads back.
        assertEquals(email, rule.app.getSharedPreferences(AppGraph.PREFS, 0).getString("username", null))
    }

    @Test
    fun signInWithoutChatStateTurnsRoomsOff() {
        // With no chat state from the backend, sign-in still completes but rooms end up disabled.
        rule.backend.chatState = null
        signInPage().signIn(email, "secret")
        waitPastSplash()
        assertEquals(false, rule.app.graph.syncController.roomsFlags.isEnabled)
    }

    @Test
    fun wrongPasswordShowsError() {
        // A stale token is stored first, so the test can see the failed sign-in clear it.
        rule.setting("access_token", "stale")
        signInPage().signIn(email, "wrong")
        rule.waitUntil("error") { "Wrong email or password" in rule.texts() }
        rule.waitUntil("tokens cleared") { savedToken() == null }
    }

    @Test
    fun rememberedUsernameFillsTheSignInPage() {
        rule.setting("username", email)
        val page = signInPage()
        rule.waitUntil("username") { page.requireView().findViewById<EditText>(R.id.username)!!.text.toString() == email }
    }

    @Test
    fun phoneLoginGoesPastSplash() {
        val page = sendCode()
        // The code is looked up under the full number, dial code included.
        page.findViewById<EditText>(R.id.code)!!.setText(codeSentTo("+15555550100"))
        page.findViewById<View>(R.id.submit)!!.performClick()
        waitPastSplash()
        assertTrue(savedToken() in rule.backend.sessions.values)
    }

    @Test
    fun wrongPhoneCodeShowsError() {
        val page = sendCode()
        codeSentTo("+15555550100")
        // "1" never matches the code that was sent.
        page.findViewById<EditText>(R.id.code)!!.setText("1")
        page.findViewById<View>(R.id.submit)!!.performClick()
        rule.waitUntil("error") { "Wrong code" in rule.texts() }
        // A wrong code stores no token.
        assertEquals(null, savedToken())
    }

    @Test
    fun missingPhoneNumberShowsError() {
        // An empty number sends no code and shows an error instead.
        sendCode(number = "")
        rule.waitUntil("error") { "Enter your phone number" in rule.texts() }
    }

    @Test
    fun countryPickerSetsTheDialCode() {
        signInPage().requireView().findViewById<View>(R.id.usePhone)!!.performClick()
        currentPage(R.id.loginPhone).findViewById<View>(R.id.countryCode)!!.performClick()
        // The selector page's root is a ListView. Its checked row is the current dial code, "+1"
        // at first.
        val list = currentPage(R.id.countryCodeSelector) as ListView
        val codes = (0 until list.adapter.count).map { list.adapter.getItem(it) as String }
        assertEquals("+1", codes[list.checkedItemPosition])
        // Clicks the "+44" row with a null view and id 0. The selection returns the app to the
        // phone page.
        list.performItemClick(null, codes.indexOf("+44"), 0)
        val page = currentPage(R.id.loginPhone)
        assertEquals("+44", page.findViewById<Button>(R.id.countryCode)!!.text.toString())
        page.findViewById<EditText>(R.id.phone)!!.setText("2079460000")
        page.findViewById<View>(R.id.sendCode)!!.performClick()
        // The code goes to the dial code joined with the number.
        codeSentTo("+442079460000")
    }

    @Test
    fun resendSendsAnotherCode() {
        val page = sendCode()
        val first = codeSentTo("+15555550100")
        page.findViewById<View>(R.id.resendCode)!!.performClick()
        // Two entries for the same phone mean resend asked for a second code.
        rule.waitUntil("second code") { rule.backend.sentCodes.count { it.value == "+15555550100" } == 2 }
        // The first code is still a key in the map, so the resend added a code instead of
        // replacing it.
        assertTrue(first in rule.backend.sentCodes)
    }

    @Test
    fun resetPasswordAsksTheBackendForKnownAddresses() {
        val view = signInPage().requireView()
        val username = view.findViewById<EditText>(R.id.username)!!
        username.setText(email)
        view.findViewById<View>(R.id.resetPassword)!!.performClick()
        // A known address is recorded once by the backend.
        rule.waitUntil("reset") { rule.backend.passwordResets == listOf(email) }
        username.setText("nobody@example.com")
        view.findViewById<View>(R.id.resetPassword)!!.performClick()
        // An unknown address shows an error on the page.
        rule.waitUntil("error") { view.findViewById<TextView>(R.id.error)!!.text.isNotEmpty() }
        // The unknown address is not recorded, so the list still holds only the first one.
        assertEquals(listOf(email), rule.backend.passwordResets)
    }

    @Test
    fun emptyPasswordIsRefused() {
        val page = signInPage()
        page.signIn(email, "")
        // A single wait whose predicate is already true, before reading the field's state.
        rule.waitUntil("idle") { true }
        val password = page.requireView().findViewById<EditText>(R.id.password)!!
        // The refusal shows as the password field's error, with the app's own message.
        assertEquals(rule.activity.getString(R.string.login_password_empty), password.error?.toString())
        // No session is created, and loading is back to false afterwards.
        assertTrue(rule.backend.sessions.isEmpty())
        assertEquals(false, page.viewModel.loading.value)
    }

    @Test
    fun tokenSignInGoesPastSplash() {
        val page = signInPage()
        // Gets tokens from the backend directly. `storeTokens` then signs in without the form.
        val tokens = rule.backend.signIn(email)
        page.viewModel.storeTokens(tokens.getValue("access_token") as String, tokens.getValue("refresh_token") as String)
        waitPastSplash()
        assertEquals(tokens["access_token"], savedToken())
    }

    @Test
    fun retryRepeatsTheSignIn() {
        val page = signInPage()
        page.signIn(email, "new-secret")
        rule.waitUntil("error") { "Wrong email or password" in rule.texts() }
        // Changes the account's password to the one entered, so the retry's repeated sign-in now
        // succeeds.
        rule.backend.accounts[0] = rule.backend.accounts[0].copy(password = "new-secret")
        page.viewModel.onRetry()
        waitPastSplash()
    }
}
