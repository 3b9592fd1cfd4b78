/*
 * Drives the app under Robolectric against the rule's backend to check how rooms classes are
 * chosen and shown. Each test seeds rule.backend first: classes, sessions, badges, failing calls
 * or schools. It then waits on navigation destinations, on-screen texts, backend request paths or
 * view-model state. The helpers build on one another: openChangeClass reaches the change-class
 * screen through the bottom menu, screen finds its fragment, rows reads that fragment's Compose
 * semantics tree, and tapRow clicks a row by its text through those nodes. The schools tests take
 * their own route, through openSchools and the media menu's sheet.
 */
package com.branelor.app

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.classmenu.flow.ChangeRoomClassViewModel
import backend.StubBackend
import com.branelor.classsectionmenu.ChangeRoomsClassFragment
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rooms' classes: the class selection kept across starts, the rooms calls' class and ward,
 * guardians' wards, the class menu, the change-class screen's rows and the class info.
 */
@RunWith(RobolectricTestRunner::class)
class RoomsClassesTest {
    /**
     * A fresh AppRule for each test; destination and the helpers read its activity, so they are
     * usable only after rule.launch or a helper that launches.
     */
    @get:Rule val rule = AppRule()

    /**
     * A getter, read anew each time, so waits and asserts see the current navigation destination;
     * null while the controller has none.
     */
    private val destination get() = rule.activity.navController.currentDestination?.id

    /**
     * Every class seeded through addClass or openClass here carries isClassInfoEnabled = true, and
     * the tests that wait for the "Class info" entry rely on it.
     */
    private val settings = mapOf("isClassInfoEnabled" to true)

    /**
     * Appends one class map to the backend's classes; ward_id is added only when wardId is given,
     * so a class without a ward has no such key rather than a null value. E.g. addClass("c1",
     * "Algebra I", wardId = "w1") gives id, name, teacher, description, settings and ward_id =
     * "w1".
     */
    private fun addClass(id: String, name: String, wardId: String? = null) {
        rule.backend.classes += mapOf("id" to id, "name" to name, "teacher" to "Ms. Rivera", "description" to "<p>Linear equations</p>",
            "settings" to settings) + (wardId?.let { mapOf("ward_id" to it) } ?: emptyMap())
    }

    /** Opens the change-class screen from the bottom menu's classes and gives its view model. */
    private fun openChangeClass(): ChangeRoomClassViewModel {
        rule.launch()
        rule.waitUntil("the bottom menu") { rule.activity.binding.bottomMenu.isShown }
        // Clicked only after the bottom menu is shown, as the rooms entry lives in it.
        rule.activity.findViewById<View>(R.id.productRooms)!!.performClick()
        rule.waitUntil("the class menu") { "Change class" in rule.texts() }
        rule.clickText("Change class")
        // Waits on the fragment's view, not just the fragment, so rows() and the view model below
        // have something to read.
        rule.waitUntil("the change-class screen") { screen()?.view != null }
        // screen() cannot be null here because the wait above saw its view; the view model is the
        // current value of the fragment's events.
        return screen()!!.events.value
    }

    /**
     * singleOrNull gives null both when no change-class fragment is among the nav host's children
     * and when there are several; the !! requires the nav host fragment itself to exist.
     */
    private fun screen() = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
        .filterIsInstance<ChangeRoomsClassFragment>().singleOrNull()

    /**
     * The change-class screen's drawn nodes (its view is a ComposeView). Robolectric runs no draw
     * pass, through which Compose lays out again a fixed-size screen whose list has changed; the
     * screen is laid out here, as Compose's own test rule does.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun rows(): List<SemanticsNode> {
        // Depth-first search of the view tree for the first view that is a ViewRootForTest, the
        // Compose owner whose semantics tree is read.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Flattens the tree in pre-order: the node, then each child's whole subtree.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // Before the screen's view exists the result is an empty list rather than an error, so
        // waits can poll this.
        val view = screen()?.view ?: return emptyList()
        // With no Compose root under the view, orEmpty turns the null into an empty list.
        return root(view)?.let { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    /**
     * Reads the Text of a node and of its direct children only, so a clickable row is matched by a
     * label held in a child node; e.g. a row whose child has Text "Algebra I" yields ["Algebra
     * I"].
     */
    private fun SemanticsNode.texts(): List<String> =
        (listOf(this) + children).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Waits until a clickable node shows the text, then looks it up again with a fresh rows() call
     * and invokes its OnClick action directly; the !! requires the action to have a lambda.
     */
    private fun tapRow(text: String) {
        rule.waitUntil("the row $text") { rows().any { SemanticsActions.OnClick in it.config && text in it.texts() } }
        rows().first { SemanticsActions.OnClick in it.config && text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun lastSelectedClassOpensAgainAtStart() {
        addClass("c1", "Algebra I")
        // The saved last_selected_class is what the class menu shows on first opening rooms, with
        // no pick made on the change-class screen.
        rule.setting("last_selected_class", "c1")
        rule.launch()
        rule.waitUntil("the bottom menu") { rule.activity.binding.bottomMenu.isShown }
        rule.activity.findViewById<View>(R.id.productRooms)!!.performClick()
        rule.waitUntil("the last class in the class menu") { "Algebra I" in rule.texts() && "Class info" in rule.texts() }
    }

    @Test
    fun roomsCallsCarryTheSelectedClass() {
        rule.openClass("Class info", settings)
        // A single request must match both conditions: the teachers path for c1 and a class_id=c1
        // query parameter.
        rule.waitUntil("the class's teachers call") { rule.backend.requests.any { it.startsWith("/classes/c1/teachers?") && "class_id=c1" in it } }
    }

    @Test
    fun guardianPicksAClassOfAWard() {
        rule.backend.roomsSession = StubBackend.RoomsSession(signed_in = true, guardian = true, wards = listOf(StubBackend.Ward("w1", "Sam")))
        addClass("c1", "Algebra I", wardId = "w1")
        addClass("c2", "Own class")
        val screen = openChangeClass()
        // mapOfClasses is keyed by ward id, and the wait expects both seeded classes under "w1",
        // the one without a ward_id included.
        rule.waitUntil("the ward's class") { screen.currentState.mapOfClasses["w1"].orEmpty().size == 2 }
        assertTrue(screen.currentState.isGuardian)
        rule.waitUntil("the ward's name") { rows().any { "Sam" in it.texts() } }
        tapRow("Algebra I")
        // After the tap, the class menu must show the ward's name next to the class.
        rule.waitUntil("the class menu with the ward") { destination == R.id.classMenu && "Sam" in rule.texts() && "Algebra I" in rule.texts() }
        // Later calls carry the ward as well as the class.
        rule.waitUntil("a call for the ward") { rule.backend.requests.any { "ward_id=w1" in it && "class_id=c1" in it } }
    }

    @Test
    fun guardianWithoutWardsHasNoClasses() {
        rule.backend.roomsSession = StubBackend.RoomsSession(signed_in = true, guardian = true)
        addClass("c1", "Algebra I", wardId = "w1")
        val screen = openChangeClass()
        // With no wards, the map holds one entry: an empty list under the empty key. This holds
        // even though the backend has a class for w1.
        rule.waitUntil("the empty class list") { screen.currentState.mapOfClasses == mapOf("" to emptyList<Any?>()) }
        assertTrue(rows().none { "Algebra I" in it.texts() })
    }

    @Test
    fun classMenuShowsBadgesMarksTheSectionAndOpensSettings() {
        // The messages count of 3 is the badge the class menu must show as the text "3".
        rule.backend.badges = StubBackend.Badges(messages = 3, streams = 1)
        rule.openClass("Class info", settings)
        rule.waitUntil("the class info screen") { destination == R.id.classInfo }
        // Back from class info leads to the class menu, where the badges and section markers are
        // read.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitUntil("the class menu's badges") { destination == R.id.classMenu && "3" in rule.texts() }
        val sections = rule.activity.findViewById<ViewGroup>(R.id.classMenuSections)!!
        // Each section row is a ViewGroup whose first child is its label. Only labels with
        // isSelected set are kept, and exactly one must remain, "Class info".
        val marked = (0 until sections.childCount).map { (sections.getChildAt(it) as ViewGroup).getChildAt(0) as TextView }.filter { it.isSelected }
        assertEquals(listOf("Class info"), marked.map { it.text.toString() })
        rule.activity.findViewById<View>(R.id.classMenuSettings)!!.performClick()
        rule.waitUntil("the settings") { destination == R.id.settings }
    }

    @Test
    fun changeClassRowOpensTheClassWithItsBadge() {
        // Only room c1 has a badge, of 2; the global counts are zero.
        rule.backend.badges = StubBackend.Badges(messages = 0, streams = 0, rooms = mapOf("c1" to 2))
        addClass("c1", "Algebra I")
        val screen = openChangeClass()
        rule.waitUntil("the room's badge") { screen.currentState.badges.any { it.roomId == "c1" && it.count == 2 } }
        tapRow("Algebra I")
        rule.waitUntil("the class's tabs") { destination == R.id.classMenu && "Class info" in rule.texts() }
    }

    @Test
    fun classWhoseSettingsFailDoesNotOpen() {
        // Every settings call fails at the backend from the start.
        rule.backend.failing += "settings"
        addClass("c1", "Algebra I")
        openChangeClass()
        tapRow("Algebra I")
        rule.waitUntil("the settings call") { rule.backend.requests.any { it.startsWith("/classes/c1/settings") } }
        // Twenty always-true waits give the app turns to react to the failure, since nothing
        // happening has no event of its own to wait for.
        repeat(20) { rule.waitUntil("the screen to settle") { true } }
        assertEquals(R.id.changeClass, destination)
        // The class detail's id stays "", so the failed class was not taken up as the current one.
        assertEquals("", rule.app.graph.classes.classDetailState.value.value.id)
    }

    @Test
    fun classInfoShowsTheClassAndLogsTheView() {
        rule.openClass("Class info", settings)
        rule.waitUntil("the class name") { rule.activity.findViewById<TextView>(R.id.classInfoName)?.text == "Algebra I" }
        val webView = rule.activity.findViewById<WebView>(R.id.webView)!!
        // lastLoadData is set once the web view loads the description; the test decodes the data
        // from Base64 before searching it.
        rule.waitUntil("the description") { shadowOf(webView).lastLoadData != null }
        assertTrue(String(Base64.decode(shadowOf(webView).lastLoadData.data, Base64.DEFAULT)).contains("Linear equations"))
        // Opening class info logs a class_info_section_viewed analytics event.
        assertTrue(rule.app.graph.analytics.events.any { it.first == "class_info_section_viewed" })
    }

    /** Opens the schools sheet from the media menu and gives its window. */
    private fun openSchools(): View {
        rule.openMenu()
        rule.waitUntil("change school") { rule.menuHas("Change school") }
        rule.clickMenu("Change school")
        rule.waitUntil("the schools sheet") { rule.sheet(SchoolsMenuBottomSheetDialog.TAG)?.isResumed == true }
        // The sheet's views live in the dialog's window rather than the activity's, so callers
        // read texts and views from this decor view.
        return rule.sheet(SchoolsMenuBottomSheetDialog.TAG)!!.requireDialog().window!!.decorView
    }

    @Test
    fun pickedSchoolBecomesCurrent() {
        // Adds a second school, id 2, to those the backend already has.
        rule.backend.schools += StubBackend.School(2, "Westside Elementary")
        val window = openSchools()
        rule.waitUntil("the schools") { "Westside Elementary" in rule.texts(window) }
        val rows = window.findViewById<ViewGroup>(R.id.rvSchools)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.itemTitle)!!.text == "Westside Elementary" }.performClick()
        // The switch is seen through the school_switched event, whose school_id is the string "2".
        rule.waitUntil("the switch") { rule.app.graph.analytics.events.any { it.first == "school_switched" && it.second["school_id"] == "2" } }
        // rule.sheet returns null once the sheet is dismissed.
        rule.waitUntil("the sheet to close") { rule.sheet(SchoolsMenuBottomSheetDialog.TAG) == null }
    }

    @Test
    fun doneSavesTheCheckedFavourites() {
        rule.backend.schools += StubBackend.School(2, "Westside Elementary")
        // School id 1 starts as a favourite; the wait below expects it as the checked "Spartanburg
        // High School" box.
        rule.backend.favouriteSchools[1L] = true
        val window = openSchools()
        // Opens the favourites list inside the same sheet.
        window.findViewById<View>(R.id.subscribeSchoolsButton)!!.performClick()
        // A lambda, so each call re-reads the list's current children instead of rows taken before
        // they were bound.
        val boxes = { window.findViewById<ViewGroup>(R.id.rvSubscribeSchools)!!.let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.checkBox)!! } } }
        rule.waitUntil("the favourites") { boxes().any { it.text == "Spartanburg High School" && it.isChecked } }
        // Checks Westside Elementary before Done saves the choice.
        boxes().single { it.text == "Westside Elementary" }.performClick()
        window.findViewById<View>(R.id.btnDone)!!.performClick()
        // The save shows at the backend as id 2 set to true.
        rule.waitUntil("the saved favourite") { rule.backend.favouriteSchools[2L] == true }
    }
}
