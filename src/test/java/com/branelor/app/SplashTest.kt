/*
 * Checks when the splash overlay ends and what it shows, from launches against a backend seeded
 * with failing calls, a signed-out rooms session or a removed subscription. Each test reads the
 * splash view's visibility, the splash state's isSplashScreenVisible, the error text or the
 * navigation destination. The logo test draws the splash into a bitmap and counts pixels.
 */
package com.branelor.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @get:Rule val rule = AppRule()

    @Test
    fun loadedSchoolEndsSplashOnFirstSection() {
        val activity = rule.launch()
        rule.waitUntil("first section") { activity.binding.toolbar.title == "Home" }
        // The view and the state must both agree that the splash has ended.
        assertEquals(View.GONE, activity.binding.splash.visibility)
        assertEquals(false, rule.splash.state().value.isSplashScreenVisible)
    }

    @Test
    fun failingSchoolsKeepSplashWithError() {
        rule.backend.failing += "schools"
        val activity = rule.launch()
        val error = activity.getString(R.string.error_splashscreen)
        // A failed schools call shows the splash error text and keeps the splash up.
        rule.waitUntil("error message") { error in rule.texts() }
        assertEquals(View.VISIBLE, activity.binding.splash.visibility)
    }

    @Test
    fun signedOutRoomsUserGoesToSignInWithoutTheSplashError() {
        rule.backend.roomsSession = rule.backend.roomsSession.copy(signed_in = false)
        val activity = rule.launch()
        val error = activity.getString(R.string.error_splashscreen)
        // The sign-in screen's username field shows, and the splash error must not show with it.
        rule.waitUntil("sign-in page, no error") { activity.findViewById<View>(R.id.username)?.isShown == true && error !in rule.texts() }
        assertEquals(R.id.login, activity.navController.currentDestination?.id)
    }

    @Test
    fun mediaOnlySchoolSkipsRoomsCheck() {
        // Without the rooms subscription, a signed-out rooms session does not lead to sign-in.
        rule.backend.subscriptions.removeAll { it.name == "rooms" }
        rule.backend.roomsSession = rule.backend.roomsSession.copy(signed_in = false)
        val activity = rule.launch()
        rule.waitUntil("first section") { activity.binding.toolbar.title == "Home" }
    }

    @Test
    fun failingSubscriptionsLeaveSplashSilently() {
        rule.backend.failing += "subscriptions"
        val activity = rule.launch()
        // Waits until the rooms session has a sign-in value, then idles, since the failing
        // subscriptions give no event to wait for.
        rule.waitUntil("rooms session") { rule.app.graph.submitRepository.flow().value.isSignedIn != null }
        repeat(20) { rule.waitUntil("idle") { true } }
        assertTrue(rule.splash.state().value.isSplashScreenVisible)
        // The splash stays up and shows no message.
        assertEquals(View.GONE, activity.binding.message.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun splashShowsSchoolLogo() {
        // Failing schools keep the splash on screen, so it can be drawn.
        rule.backend.failing += "schools"
        val activity = rule.launch()
        rule.waitUntil("error message") { activity.binding.message.visibility == View.VISIBLE }
        val splash = activity.binding.splash
        // Requires the splash to be laid out with a nonzero size; the NATIVE graphics mode makes
        // draw produce real pixels.
        val bitmap = Bitmap.createBitmap(splash.width, splash.height, Bitmap.Config.ARGB_8888)
        splash.draw(Canvas(bitmap))
        // Samples every fourth pixel in both directions, a sixteenth of the bitmap, and counts
        // exact matches of the colour given below; more than 100 passes.
        val logo = (0 until bitmap.height step 4).flatMap { y -> (0 until bitmap.width step 4).map { x -> bitmap.getPixel(x, y) } }
            .count { it == Color.rgb(30, 58, 138) }
        assertTrue("logo pixels: $logo", logo > 100)
    }
}
