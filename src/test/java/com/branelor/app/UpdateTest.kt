/*
 * Exercises the in-app update path against Play Core's FakeAppUpdateManager, which the app's graph
 * holds once the app_update_source setting is fake. fakePlayUpdates sets that before each test and
 * keeps the fake, so tests can drive it and check it. The tests cover a flexible update from the
 * dialog through the download to the install button, no flow when no update is offered,
 * InstallResultListener's toast for each activity result, and the bottom padding that keyboard
 * insets put on the activity's root.
 */
package com.branelor.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.main.sections.InstallResultListener
import com.branelor.spartanburgsc.R
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    @get:Rule val rule = AppRule()

    private lateinit var updates: FakeAppUpdateManager

    @Before
    fun fakePlayUpdates() {
        // Set before the cast below, which fails unless the graph holds a FakeAppUpdateManager.
        rule.setting("app_update_source", "fake")
        updates = rule.app.graph.appUpdateManager as FakeAppUpdateManager
    }

    /**
     * Collects every Button under view, depth-first in child order; a view that is neither a
     * Button nor a ViewGroup yields nothing.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun flexibleUpdateDownloadsAndInstallButtonCompletesIt() {
        // Version code 2 is offered as a flexible update, so launching should show the fake's
        // confirmation dialog.
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        val activity = rule.launch()
        rule.waitUntil("update dialog") { updates.isConfirmationDialogVisible }
        // Accepting, then starting and completing the download, in this order, walks the fake
        // through its flexible flow, after which the install button is expected.
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        updates.downloadCompletes()
        val install = activity.getString(R.string.update_install)
        // The button is matched by text against update_install, read from the activity, so it
        // follows the app's resources.
        rule.waitUntil("install button") { buttons(activity.window.decorView).any { it.text == install } }
        buttons(activity.window.decorView).first { it.text == install }.performClick()
        // The click must ask the fake to finish the update, which shows its install splash screen.
        assertTrue(updates.isInstallSplashScreenVisible)
    }

    @Test
    fun noUpdateStartsNoFlow() {
        updates.setUpdateNotAvailable()
        rule.launch()
        // Five waits whose condition always holds come before the check.
        repeat(5) { rule.waitUntil("idle") { true } }
        assertFalse(updates.isConfirmationDialogVisible)
    }

    @Test
    fun updateResultShowsToast() {
        val activity = rule.launch()
        val listener = InstallResultListener(activity)
        // RESULT_OK (-1) should give the download-started toast; code 1, which is not RESULT_OK,
        // the download-failed one.
        listener.onActivityResult(ActivityResult(Activity.RESULT_OK, null))
        assertEquals(activity.getString(R.string.update_download_started), ShadowToast.getTextOfLatestToast())
        listener.onActivityResult(ActivityResult(1, null))
        assertEquals(activity.getString(R.string.update_download_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun keyboardPadsRoot() {
        val activity = rule.launch()
        // A bottom IME inset of 120, with no other insets, must become exactly 120 of bottom
        // padding on the root.
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 120)).build()
        ViewCompat.dispatchApplyWindowInsets(activity.binding.root, insets)
        assertEquals(120, activity.binding.root.paddingBottom)
    }
}
