/*
 * Drives the settings and notification settings screens of the launched app against the stub
 * backend. After each click it waits on views, navigation destinations, the channel view model, or
 * what the stub has recorded. openSettings stores the stub's user e-mail as the username first,
 * and the stub keys its devices and user attributes by that e-mail. openNotifications,
 * openTimeZones, openAnnouncements and sendNumber each build on the helper before them. Screens
 * and the dialogs shown from them are looked up in the nav host's child fragment manager.
 */
package com.branelor.app

import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.notifications.settings.NotificationChannelViewModel
import backend.StubBackend
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment
import com.branelor.media.settings.ui.CountryInfo
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.media.settings.ui.SMSNotificationFragment
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.spartanburgsc.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The notification settings, opened from the media menu's settings: the schools, the time zone and
 * this device; the default school; the time zone list; the announcement channels and the SMS
 * sign-up; the messages switch; and the terms of use from the settings.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    @get:Rule val rule = AppRule()

    private fun openSettings() {
        // The assertions below read the stub's devices and userAttributes under this same e-mail.
        rule.setting("username", rule.backend.userEmail)
        rule.openMenu()
        rule.clickMenu("Settings")
        rule.waitUntil("the settings screen") { "Notifications" in rule.texts() }
    }

    private fun openNotifications() {
        openSettings()
        rule.activity.requireViewById<View>(R.id.tvNotifications).performClick()
        // The "Groups" text is taken as the sign that the notification settings screen has drawn.
        rule.waitUntil("the notification settings") { "Groups" in rule.texts() }
    }

    /**
     * This manager holds the current screen as its primary navigation fragment, along with the
     * dialogs shown from that screen.
     */
    private fun screens() = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager

    /** The view of [id] once the screen that holds it shows. */
    private fun <T : View> view(id: Int): T {
        // Waits first because the view may belong to a screen not yet drawn; requireViewById then
        // throws instead of returning null.
        rule.waitUntil("view $id") { rule.activity.findViewById<View>(id) != null }
        return rule.activity.requireViewById(id)
    }

    /**
     * Goes through the activity's ViewModelProvider, so every call returns the same
     * activity-scoped instance rather than a new one.
     */
    private fun channels() = ViewModelProvider(rule.activity)[NotificationChannelViewModel::class.java]

    /**
     * Casts each laid-out row to CheckedTextView, so a row of another type fails the test with a
     * cast error.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }

    private fun smsDialog() = screens().findFragmentByTag(SMSNotificationFragment::class.simpleName) as SMSNotificationFragment?

    @Test
    fun settingsShowTheSchoolsTheTimeZoneThisDeviceAndThePreferences() {
        rule.backend.schools += StubBackend.School(2, "Dorman High School")
        // copy keeps the rest of the session and changes only its time zone.
        rule.backend.roomsSession = rule.backend.roomsSession.copy(time_zone = "America/Chicago")
        // The map holds EMAIL but no SMS key, so isEmailEnabled turns true and isSmsEnabled stays
        // null, as asserted below.
        rule.backend.notificationChannels["ANNOUNCEMENTS"] = mutableMapOf("EMAIL" to true)
        openNotifications()
        rule.waitUntil("the settings' state") {
            "America/Chicago" in rule.texts() && view<CompoundButton>(R.id.swDevice).isChecked && "Dorman" in view<TextView>(R.id.tvSchools).text &&
                view<TextView>(R.id.tvCurrentSchool).text.isNotEmpty()
        }
        // The default school shown is the stub's first school, and the schools line joins both
        // names with ", ".
        assertEquals("Spartanburg High School", view<TextView>(R.id.tvCurrentSchool).text.toString())
        assertEquals("Spartanburg High School, Dorman High School", view<TextView>(R.id.tvSchools).text.toString())
        // One device is expected under the user's e-mail once swDevice shows checked.
        assertEquals(1, rule.backend.devices[rule.backend.userEmail]!!.size)
        rule.waitUntil("the preferences") { channels().isEmailEnabled.value }
        assertEquals(null, channels().isSmsEnabled.value)
    }

    @Test
    fun aPickedDefaultSchoolIsSavedAndShown() {
        rule.backend.schools += StubBackend.School(2, "Dorman High School")
        openNotifications()
        val settings = screens().primaryNavigationFragment as NotificationsSettingsFragment
        // Waits for both schools among the options before opening the sheet, so that the sheet
        // lists two rows.
        rule.waitUntil("the schools' options") { (settings.viewModel.schoolOptions.value as List<*>?)?.size == 2 }
        view<View>(R.id.llDefaultSchool).performClick()
        val sheet = { screens().findFragmentByTag(SelectionBottomSheetDialog.TAG) as SelectionBottomSheetDialog? }
        rule.waitUntil("the schools sheet") { sheet()?.view?.let { rows(it.requireViewById(R.id.rvList)).size } == 2 }
        rows(sheet()!!.requireView().requireViewById(R.id.rvList)).single { it.text == "Dorman High School" }.performClick()
        sheet()!!.requireView().requireViewById<View>(R.id.btnDone).performClick()
        rule.waitUntil("the default school") { view<TextView>(R.id.tvDefaultSchool).text.toString() == "Dorman High School" }
        // The picked school's id 2, from StubBackend.School(2, ...), is stored as a Long; -1 is
        // only the fallback for the read.
        assertEquals(2L, rule.app.getSharedPreferences(AppGraph.PREFS, 0).getLong("default_school_id", -1))
    }

    private fun openTimeZones(): RecyclerView {
        openNotifications()
        view<View>(R.id.llTimeZone).performClick()
        rule.waitUntil("the time zones") { rule.activity.navController.currentDestination?.id == R.id.timezoneListFragment }
        val list = view<RecyclerView>(R.id.rvTimezones)
        // The stub offers four zones, so four rows mean the unfiltered list is shown.
        rule.waitUntil("the backend's zones") { rows(list).size == 4 }
        return list
    }

    @Test
    fun aSearchedAndPickedTimeZoneIsSavedAtTheBackend() {
        val list = openTimeZones()
        // "CHI" must match "America/Chicago" despite the difference in case, and no other of the
        // four zones.
        view<EditText>(R.id.etSearch).setText("CHI")
        rule.waitUntil("the search's zones") { rows(list).map { it.text.toString() } == listOf("America/Chicago") }
        rows(list).single().performClick()
        // Picking a zone goes back to the notification settings and saves the zone in the stub's
        // user attributes under "time_zone".
        rule.waitUntil("back at the settings") { rule.activity.navController.currentDestination?.id == R.id.notificationsFragment }
        assertEquals("America/Chicago", rule.backend.userAttributes[rule.backend.userEmail]!!["time_zone"])
    }

    @Test
    fun aTimeZoneSearchWithNoMatchListsNothing() {
        val list = openTimeZones()
        view<EditText>(R.id.etSearch).setText("Atlantis")
        rule.waitUntil("the empty list") { rows(list).isEmpty() }
        // No row was picked, so nothing may reach the stub's user attributes.
        assertTrue(rule.backend.userAttributes.isEmpty())
    }

    @Test
    fun reboundTimeZoneRowsKeepOneObserverEach() {
        val list = openTimeZones()
        // Each round filters down to one row and clears back to four, so the rows are bound again
        // three times.
        repeat(3) {
            view<EditText>(R.id.etSearch).setText("CHI")
            rule.waitUntil("the search's zones") { rows(list).size == 1 }
            view<EditText>(R.id.etSearch).setText("")
            rule.waitUntil("every zone") { rows(list).size == 4 }
        }
        val selected = (screens().primaryNavigationFragment as TimezoneListFragment).viewModel.selectedTimeZones
        // Reads the LiveData's private observer map by reflection. With at most four rows shown
        // and one observer each, more than four means that rebinding adds observers.
        val observers = ReflectionHelpers.getField<SafeIterableMap<*, *>>(selected, "mObservers").size()
        assertTrue("$observers observers", observers <= 4)
    }

    /** Opens the announcements once the preferences have given [loaded]. */
    private fun openAnnouncements(loaded: () -> Boolean = { true }) {
        openNotifications()
        // Waits on the caller's condition about the loaded preferences before opening, so the
        // switches start from the stub's values.
        rule.waitUntil("the preferences", loaded)
        view<View>(R.id.tvAnnouncements).performClick()
        rule.waitUntil("the announcements") { rule.activity.navController.currentDestination?.id == R.id.announcementsNotifications }
    }

    @Test
    fun announcementChannelsShowAndSaveTheirSwitches() {
        rule.backend.notificationChannels["ANNOUNCEMENTS"] = mutableMapOf("EMAIL" to true, "SMS" to true)
        // SMS true in the stub should show as a checked SMS switch together with the opted-in
        // description.
        openAnnouncements { channels().isSmsEnabled.value == true }
        rule.waitUntil("the switches") { view<CompoundButton>(R.id.switchView).isChecked && view<CompoundButton>(R.id.switchSmsNotification).isChecked }
        assertEquals("You receive announcements by text message.", view<TextView>(R.id.tvSmsDescription).text.toString())
        view<View>(R.id.switchView).performClick()
        // Each switch click should turn its channel off in the stub's ANNOUNCEMENTS map.
        rule.waitUntil("the e-mail saved") { rule.backend.notificationChannels["ANNOUNCEMENTS"]!!["EMAIL"] == false }
        view<View>(R.id.switchSmsNotification).performClick()
        rule.waitUntil("the SMS saved") { rule.backend.notificationChannels["ANNOUNCEMENTS"]!!["SMS"] == false }
    }

    /** Opens the SMS sign-up from the announcements' enable button and sends [number] for the United States. */
    private fun sendNumber(number: String): SMSNotificationFragment {
        openAnnouncements()
        rule.waitUntil("the enable button") { view<View>(R.id.btnEnableSmsNotifications).isShown }
        view<View>(R.id.btnEnableSmsNotifications).performClick()
        rule.waitUntil("the SMS dialog") { smsDialog()?.view != null }
        val dialog = smsDialog()!!
        val spinner = dialog.requireView().requireViewById<Spinner>(R.id.spinnerCountry)
        // Picks the spinner position whose CountryInfo text is "United States"; single fails if
        // that country is missing or listed twice.
        spinner.setSelection((0 until spinner.count).single { (spinner.getItemAtPosition(it) as CountryInfo).text == "United States" })
        dialog.requireView().requireViewById<EditText>(R.id.etPhoneNumber).setText(number)
        dialog.requireView().requireViewById<View>(R.id.btnSendSms).performClick()
        return dialog
    }

    @Test
    fun smsSignUpSendsTheNumberAndSavesTheChannel() {
        sendNumber("5555550123")
        rule.waitUntil("the opted-in message") { "You will now receive announcements by text message." in rule.texts() }
        // With the United States picked, the ten digits come back with "+1" in front: "5555550123"
        // becomes "+15555550123", both in the contact and in the verifications.
        assertEquals("+15555550123", rule.backend.contacts.single().alert_channel)
        assertEquals(listOf("+15555550123"), rule.backend.phoneVerifications.toList())
        assertEquals(true, rule.backend.notificationChannels["ANNOUNCEMENTS"]!!["SMS"])
        // The SMS dialog has closed, and the screen shows the picked country.
        assertEquals(null, smsDialog())
        assertEquals("United States", view<TextView>(R.id.countryNameView).text.toString())
    }

    @Test
    fun aNumberThatTheBackendRefusesShowsItsErrorAndWaitsToResend() {
        // An existing contact already holds the same number, so the stub refuses the new sign-up.
        rule.backend.contacts += StubBackend.Contact("1", "phone_number", "+15555550123", null, true)
        val dialog = sendNumber("5555550123")
        rule.waitUntil("the error") { "This phone number is already in use." in rule.texts() }
        val send = dialog.requireView().requireViewById<View>(R.id.btnSendSms)
        assertFalse(send.isEnabled)
        // After the refusal there is no ANNOUNCEMENTS entry in the stub at all, so no channel was
        // saved.
        assertEquals(null, rule.backend.notificationChannels["ANNOUNCEMENTS"])
        // Moves the main looper's clock five minutes ahead so that delayed work runs; after that
        // the send button must be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertTrue(send.isEnabled)
    }

    @Test
    fun theMessagesSwitchIsSavedAndShownWhenTheScreenOpensAgain() {
        openNotifications()
        view<View>(R.id.tvMessages).performClick()
        rule.waitUntil("the messages screen") { rule.activity.navController.currentDestination?.id == R.id.messagesNotifications }
        // The switch starts off. Once clicked it sets the stub's messagesNotifications, and
        // reopening the screen must show it on.
        assertFalse(view<CompoundButton>(R.id.switchMessages).isChecked)
        view<View>(R.id.switchMessages).performClick()
        rule.waitUntil("the saved switch") { rule.backend.messagesNotifications }
        view<View>(R.id.btnBack).performClick()
        rule.waitUntil("back at the settings") { rule.activity.navController.currentDestination?.id == R.id.notificationsFragment }
        view<View>(R.id.tvMessages).performClick()
        rule.waitUntil("the switch shown on") { view<CompoundButton>(R.id.switchMessages).isChecked }
    }

    @Test
    fun theTermsOpenFromTheSettings() {
        openSettings()
        view<View>(R.id.tvTerms).performClick()
        val terms = { screens().primaryNavigationFragment as? ConsultTermsOfUseFragment }
        // The web view's shadow records the data loaded last, which stays null until the terms
        // fragment has loaded its page.
        rule.waitUntil("the terms") { terms()?.binding?.let { shadowOf(it.webView).lastLoadData } != null }
        // The loaded data is Base64-encoded, so it is decoded before the HTML is searched; the
        // HTML also serves as the assertion's message.
        val html = String(Base64.decode(shadowOf(terms()!!.binding!!.webView).lastLoadData.data, Base64.DEFAULT))
        assertTrue(html, "<p>Terms</p>" in html)
    }
}
