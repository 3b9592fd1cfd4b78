package com.branelor.app

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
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
    @get:Rule val rule = AppRule()

    private val email = "parent@example.com"

    /** Starts the app signed out of rooms and waits for the sign-in page. */
    private fun signInPage(): LoginUserPasswordFragment {
        rule.backend.roomsSession = rule.backend.roomsSession.copy(signed_in = false)
        val activity = rule.launch()
        rule.waitUntil("sign-in page") { activity.navController.currentDestination?.id == R.id.login }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as Fragment
        rule.waitUntil("sign-in view") { host.childFragmentManager.fragments.firstOrNull()?.view != null }
        return host.childFragmentManager.fragments.first() as LoginUserPasswordFragment
    }

    private fun LoginUserPasswordFragment.signIn(user: String, password: String, school: String = "spartanburg") {
        val view = requireView()
        view.findViewById<EditText>(R.id.username)!!.setText(user)
        view.findViewById<EditText>(R.id.password)!!.setText(password)
        view.findViewById<EditText>(R.id.school)!!.setText(school)
        view.findViewById<View>(R.id.submit)!!.performClick()
    }

    private fun savedToken() = rule.app.getSharedPreferences(AppGraph.PREFS, 0).getString("access_token", null)

    private fun waitPastSplash() {
        rule.waitUntil("first section") { rule.activity.binding.toolbar.title == "Home" }
        assertEquals(View.GONE, rule.activity.binding.splash.visibility)
    }


    @Test
    fun signInPageReportsItsView() {
        signInPage()
        assertTrue(rule.app.graph.analytics.events.any { it.first == "login_section_viewed" })
    }
    @Test
    fun passwordLoginGoesPastSplash() {
        signInPage().signIn(email, "secret")
        waitPastSplash()
        assertTrue(savedToken() in rule.backend.sessions.values)
        assertEquals(email, rule.backend.userEmail)
    }

    @Test
    fun wrongPasswordShowsError() {
        signInPage().signIn(email, "wrong")
        rule.waitUntil("error") { "Wrong email or password" in rule.texts() }
        assertEquals(null, savedToken())
    }

    @Test
    fun emptyPasswordIsRefused() {
        val page = signInPage()
        page.signIn(email, "")
        rule.waitUntil("idle") { true }
        val password = page.requireView().findViewById<EditText>(R.id.password)!!
        assertEquals(rule.activity.getString(R.string.login_password_empty), password.error?.toString())
        assertTrue(rule.backend.sessions.isEmpty())
        assertEquals(false, page.viewModel.loading.value)
    }

    @Test
    fun tokenSignInGoesPastSplash() {
        val page = signInPage()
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
        rule.backend.accounts[0] = rule.backend.accounts[0].copy(password = "new-secret")
        page.viewModel.onRetry()
        waitPastSplash()
    }
}
