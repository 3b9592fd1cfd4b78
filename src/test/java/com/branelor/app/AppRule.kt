package com.branelor.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import app.chat.flows.MediaMenuBottomSheetDialog
import androidx.test.core.app.ApplicationProvider
import app.main.sections.SectionViewModel
import app.main.sections.SplashViewModel
import app.classmenu.flow.LoadCallbackAction
import app.classmenu.flow.RoomItem
import backend.StubBackend
import com.branelor.classsectionmenu.ChangeRoomsClassFragment
import com.branelor.spartanburgsc.R
import com.branelor.app.main.activity.MainActivity
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Runs the stand-in backend, points the app's settings at it and starts the app as a launcher would.
 */
class AppRule : ExternalResource() {
    lateinit var backend: StubBackend
    lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    val app: SchoolApp get() = ApplicationProvider.getApplicationContext()
    val splash: SplashViewModel get() = ViewModelProvider(activity)[SplashViewModel::class.java]
    val sections: SectionViewModel get() = ViewModelProvider(activity)[SectionViewModel::class.java]

    override fun before() {
        backend = StubBackend()
        setting("base_url", backend.url)
        setting("rooms_url", backend.url)
        // Each test's app gets a WorkManager of its own (in memory, with the app's worker factory), as
        // WorkManager's test driver sets one: the process-wide one would keep an earlier test's app.
        val workers = object : androidx.work.WorkerFactory() {
            override fun createWorker(appContext: android.content.Context, workerClassName: String, workerParameters: androidx.work.WorkerParameters) =
                app.graph.workerFactory.createWorker(appContext, workerClassName, workerParameters)
        }
        val work = androidx.work.Configuration.Builder().setWorkerFactory(workers).build()
        val testWorkManager = Class.forName("androidx.work.impl.WorkManagerImplExtKt").getMethod("createTestWorkManager",
            android.content.Context::class.java, androidx.work.Configuration::class.java, androidx.work.impl.utils.taskexecutor.TaskExecutor::class.java)
        androidx.work.impl.WorkManagerImpl.setDelegate(
            testWorkManager.invoke(null, app, work, androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(work.taskExecutor)) as androidx.work.impl.WorkManagerImpl
        )
    }

    override fun after() {
        // The activity closes and its last frames run, so that no frame stays scheduled with
        // Compose's main dispatcher, which the next test's Compose screens share.
        if (::controller.isInitialized) {
            runCatching { controller.pause().stop().destroy() }
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        }
        backend.close()
    }

    fun setting(key: String, value: String) {
        app.getSharedPreferences(AppGraph.PREFS, 0).edit().putString(key, value).commit()
    }

    fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        return activity
    }

    /** Lets the app's work run (the backend answers on other threads) until the condition holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!condition()) {
            check(System.nanoTime() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    private fun views(view: View = activity.window.decorView): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    fun clickText(text: String) =
        views().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }.performClick()

    /**
     * Launches the app with the backend's class "c1" (with [settings], of a guardian's [ward]), opens the classes from the
     * bottom menu, picks the class on the change-class screen and opens its [tab].
     */
    fun openClass(tab: String, settings: Map<String, Boolean>, ward: wards.Ward? = null) {
        backend.classes += mapOf("id" to "c1", "name" to "Algebra I", "teacher" to "Ms. Rivera", "description" to "Linear equations",
            "settings" to settings) + (ward?.let { mapOf("ward_id" to it.id) } ?: emptyMap())
        launch()
        waitUntil("the bottom menu") { activity.binding.bottomMenu.isShown }
        activity.findViewById<View>(R.id.productRooms)!!.performClick()
        waitUntil("the class menu") { "Change class" in texts() }
        clickText("Change class")
        waitUntil("the change-class screen") { activity.navController.currentDestination?.id == R.id.changeClass }
        // The screen lists the backend's classes; a class row's tap runs its LoadCallbackAction (kind 0), which
        // sends SelectClass. (Under Robolectric the composed rows don't show.)
        val screens = { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<ChangeRoomsClassFragment>().map { it.events.value } }
        waitUntil("the backend's class on the change-class screen") { screens().any { it.currentState.mapOfClasses[ward?.id ?: ""].orEmpty().isNotEmpty() } }
        val screen = screens().single()
        LoadCallbackAction({ screen.add(it) }, RoomItem("c1", "c1"), ward).invoke()
        waitUntil("the class's tabs") { activity.navController.currentDestination?.id == R.id.classMenu && tab in texts() }
        clickText(tab)
    }

    /** The toolbar's menu button opens the media menu once the first section (Home) shows. */
    fun sheet(tag: String): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    fun openMenu() {
        launch()
        waitUntil("the first section") { activity.binding.toolbar.title == "Home" }
        val toolbar = activity.binding.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it.contentDescription == "Menu" }.performClick()
        waitUntil("the menu") { sheet(MediaMenuBottomSheetDialog.TAG)?.isResumed == true }
    }

    /** The menu's nodes as Compose first draws them (its view is a ComposeView). */
    private fun menuNodes(): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        val view = sheet(MediaMenuBottomSheetDialog.TAG)?.view ?: return emptyList()
        return root(view)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    private fun SemanticsNode.texts(): List<String> =
        (listOf(this) + children.flatMap { listOf(it) + it.children }).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun menuHas(text: String) = menuNodes().any { text in it.texts() }

    fun clickMenu(text: String) {
        menuNodes().first { SemanticsActions.OnClick in it.config && text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    fun texts(view: View = activity.window.decorView): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { view.isShown && it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
