/*
 * Tests media sections against the stub backend; a test adds a section first so the app opens it
 * at launch. `current()` is the fragment shown in the navigation host, `views` flattens a view
 * tree and `row` finds a list row by its text. `requests` counts backend calls by path with any
 * query dropped. The reload tests let the app settle, record how many calls a path has had,
 * trigger a language or school change, then wait for that count to grow. `assertGallery` checks
 * the gallery the images open, and `pickFilter` drives a toolbar's filter dialog. The tests that
 * restart the activity launch it with their own controller so they can stop and start it again.
 */
package com.branelor.app

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.chat.flows.MediaMenuBottomSheetDialog
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import backend.StubBackend
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.GalleryFragment
import com.branelor.media.combined.feed.ui.CombinedFeedFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.spartanburgsc.R
import com.google.android.material.appbar.MaterialToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The media sections beyond their lists: the gallery, the combined feed's rows, the news and dining
 * filter menus, pull to refresh, the reloads on a language or school change, and the live feed's
 * posts. Image addresses point at a closed port, so each image shows its placeholder.
 */
@RunWith(RobolectricTestRunner::class)
class MediaSectionsTest {
    /**
     * A fresh app and stub backend for each test.
     */
    @get:Rule val rule = AppRule()

    /**
     * The gallery sets each page's content description to the image address, which `assertGallery`
     * uses to tell the pages apart.
     */
    private val imageA = "http://127.0.0.1:9/a.png"
    private val imageB = "http://127.0.0.1:9/b.png"

    @After
    fun deviceLanguage() {
        // Drops any per-app locale a test set, so the next test starts in the device's language.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /**
     * Builds an article in the backend's shape. `menu_id` is the menu a filter picks by, and
     * `attachments` are the image addresses the gallery pages through.
     */
    private fun article(id: Int, title: String, menu: Long? = null, imageUrl: String? = null, images: List<String> = emptyList()) =
        mapOf("id" to id, "title" to title, "description" to "", "content" to "", "author" to "", "imageUrl" to imageUrl,
            "publishedAt" to "", "link" to null, "section" to null, "attachments" to images, "menu_id" to menu)

    private fun current(): Fragment =
        rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The row of the list whose text is [title]. */
    private fun row(list: RecyclerView, title: String): View =
        (0 until list.childCount).map(list::getChildAt).first { child -> rule.texts(child).contains(title) }

    /**
     * Drops the query before matching. A call to ".../news?menu_id=3" becomes ".../news" and
     * counts for "/news".
     */
    private fun requests(path: String) = rule.backend.requests.count { it.substringBefore('?').endsWith(path) }

    /** Waits for the gallery and checks that it pages through [images] from [position], each one a placeholder. */
    private fun assertGallery(images: List<String>, position: Int) {
        rule.waitUntil("the gallery") { (current() as? GalleryFragment)?.view != null }
        // The gallery fragment's root view is its ViewPager2.
        val pager = current().requireView() as ViewPager2
        // Waits for at least one page to bind an image view.
        rule.waitUntil("the pages") { views(pager).any { it is ImageView } }
        assertEquals(images.size, pager.adapter!!.itemCount)
        assertEquals(position, pager.currentItem)
        // Exactly one image view carries the address of the page at `position`.
        val shown = views(pager).filterIsInstance<ImageView>().single { it.contentDescription == images[position] }
        // The image loads fail, so a non-null drawable is the placeholder.
        assertTrue(shown.drawable != null)
        // A swipe to the other page.
        pager.currentItem = 1 - position
        // `1 - position` swaps between pages 0 and 1, so callers pass two images.
        rule.waitUntil("the other page") { views(pager).any { it is ImageView && it.contentDescription == images[1 - position] } }
    }

    /** Starts the app with its own controller, so that a test can stop and start it again. */
    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { rule.activity = it.get() }

    private fun openFeed(): CombinedFeedFragment {
        // The combined feed section goes first, so the app opens it at launch.
        rule.backend.sections.add(0, StubBackend.Section(13, "Feed", "COMBINED_FEED"))
        rule.launch()
        rule.waitUntil("the feed") { rule.activity.navController.currentDestination?.id == R.id.combinedFeed }
        return current() as CombinedFeedFragment
    }

    @Test
    fun feedArticleOpensItsDetails() {
        // Adding the pair to the map replaces the empty `content` with HTML.
        rule.backend.feed += article(1, "Homecoming on Friday") + ("content" to "<p>Bring a friend</p>")
        val feed = openFeed()
        rule.waitUntil("the article") { "Homecoming on Friday" in rule.texts() }
        row(feed.binding!!.rvCombineFeedList, "Homecoming on Friday").performClick()
        rule.waitUntil("the details") { rule.activity.navController.currentDestination?.id == R.id.newsDetailsDialogFragment }
    }

    @Test
    fun feedArticleImagesOpenTheGallery() {
        rule.backend.feed += article(1, "Science fair", images = listOf(imageA, imageB))
        val feed = openFeed()
        rule.waitUntil("the article") { "Science fair" in rule.texts() }
        // Tapping the row's image, not the row itself, opens the gallery at the first image.
        row(feed.binding!!.rvCombineFeedList, "Science fair").findViewById<View>(R.id.ivNewsImage)!!.performClick()
        assertGallery(listOf(imageA, imageB), 0)
    }

    @Test
    fun feedGoesBackToTheTopForNewItems() {
        // Thirty articles with ids and titles 1 to 30.
        repeat(30) { rule.backend.feed += article(it + 1, "Story ${it + 1}") }
        val feed = openFeed()
        val list = feed.binding!!.rvCombineFeedList
        rule.waitUntil("the feed's rows") { "Story 1" in rule.texts() }
        val layout = list.layoutManager as LinearLayoutManager
        // Scrolled to the end again as later pages come in, until the 30th row shows.
        rule.waitUntil("the list's end") { list.scrollToPosition(list.adapter!!.itemCount - 1); layout.findLastVisibleItemPosition() == 29 }
        // The new article goes to the head of the backend's list.
        rule.backend.feed.add(0, article(100, "Breaking story"))
        // `refresh()` on the paging adapter loads the list again from the start.
        feed.adapter.refresh()
        // The list must be back at its first row with the new article shown.
        rule.waitUntil("the list's top") { layout.findFirstVisibleItemPosition() == 0 && "Breaking story" in rule.texts() }
    }

    private fun openNews(vararg filters: Pair<Long, String>) {
        // Each filter is passed as an id and name map. Articles below use menu ids 3 and 4, so
        // "Sports" (3) matches one and "Alumni" (5) matches none.
        rule.backend.sections.add(0, StubBackend.Section(14, "School news", "NEWS", filters.map { mapOf("id" to it.first, "name" to it.second) }))
        rule.backend.news += article(1, "Team wins the final", menu = 3)
        rule.backend.news += article(2, "Band concert tonight", menu = 4)
    }

    /**
     * The view of whichever fragment is current.
     */
    private val newsView get() = current().requireView()

    /** Picks the filter [name] from the news or dining toolbar's filter menu ([item]). */
    private fun pickFilter(item: Int, name: String) {
        // The filter item is on the section's own toolbar, found in the fragment's view, not the
        // activity's.
        val toolbar = current().requireView().findViewById<MaterialToolbar>(R.id.toolbar)!!
        // Waits until the filter item is visible before using it.
        rule.waitUntil("the filter menu") { toolbar.menu.findItem(item)?.isVisible == true }
        // Runs the item's action as if it were tapped.
        toolbar.menu.performIdentifierAction(item, 0)
        rule.waitUntil("the filters") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Exactly one dialog row must show the filter's name.
        val index = (0 until dialog.listView.adapter.count).single { dialog.listView.adapter.getItem(it).toString() == name }
        shadowOf(dialog).clickOnItem(index)
    }

    @Test
    fun newsFilterLoadsItsMenusArticles() {
        openNews(3L to "Sports", 5L to "Alumni")
        rule.launch()
        rule.waitUntil("the articles") { "Band concert tonight" in rule.texts() && "Team wins the final" in rule.texts() }
        pickFilter(R.id.news_menu_filter, "Sports")
        // After "Sports" only the article from menu 3 remains.
        rule.waitUntil("the menu's articles") { "Band concert tonight" !in rule.texts() && "Team wins the final" in rule.texts() }
        // The request carries the menu id as a query parameter.
        assertTrue(rule.backend.requests.any { "news?menu_id=3" in it })
    }

    @Test
    fun newsFilterThatMatchesNothingShowsTheEmptyText() {
        openNews(3L to "Sports", 5L to "Alumni")
        rule.launch()
        rule.waitUntil("the articles") { "Team wins the final" in rule.texts() }
        pickFilter(R.id.news_menu_filter, "Alumni")
        // "Alumni" has no articles, so the empty text shows.
        rule.waitUntil("the empty text") { newsView.findViewById<View>(R.id.tvNewsFragmentNoPosts)!!.isShown }
        assertFalse("Team wins the final" in rule.texts())
    }

    @Test
    fun newsPulledDownLoadsAgain() {
        openNews()
        rule.launch()
        rule.waitUntil("the articles") { "Team wins the final" in rule.texts() }
        // Adds a new first article before the refresh.
        rule.backend.news.add(0, article(6, "Library opens late"))
        val layout = newsView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshNews)!!
        // What the layout calls when it is pulled down.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The list keeps its place, so the article that came first is above it.
        rule.waitUntil("the new article") { (current() as NewsFragment).newsAdapter.snapshot().items.any { it.title == "Library opens late" } }
        // The spinner is off once the refresh is done.
        assertFalse(layout.isRefreshing)
    }

    @Test
    fun newsArticleImagesOpenTheGalleryAtTheCover() {
        rule.backend.sections.add(0, StubBackend.Section(14, "School news", "NEWS"))
        // The cover is `imageB`, which is at index 1 of the attachments, so the gallery should
        // open at page 1.
        rule.backend.news += article(1, "Art show", imageUrl = imageB, images = listOf(imageA, imageB))
        rule.launch()
        rule.waitUntil("the article") { "Art show" in rule.texts() }
        row(newsView.findViewById<RecyclerView>(R.id.rvNews)!!, "Art show").performClick()
        rule.waitUntil("the details") { rule.activity.navController.currentDestination?.id == R.id.newsDetailsDialogFragment }
        // The details dialog is a child of the navigation host. `singleOrNull` stays null until it
        // has been added.
        val details = { rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<NewsDetailsDialogFragment>().singleOrNull() }
        rule.waitUntil("the details' view") { details()?.view != null }
        details()!!.requireView().findViewById<View>(R.id.ivNewsDetailsImage)!!.performClick()
        assertGallery(listOf(imageA, imageB), 1)
    }

    @Test
    fun newsLoadsAgainInANewLanguage() {
        openNews()
        // Uses this class's own launch, so the test keeps the controller that restarts the
        // activity.
        val controller = launch()
        rule.waitUntil("the articles") { "Team wins the final" in rule.texts() }
        // Ten waits with an always-true predicate, so the call count below is taken only after
        // those passes.
        repeat(10) { rule.waitUntil("idle") { true } }
        val loads = requests("/news")
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("es"))
        // Takes the activity through pause, stop, start and resume with the new locale in place.
        controller.pause().stop().start().resume()
        rule.waitUntil("the load in Spanish") { requests("/news") > loads }
    }

    @Test
    fun newsLoadsAgainForAnotherSchool() {
        // A second school, so that "Change school" has another one to offer.
        rule.backend.schools += StubBackend.School(2, "Westside Elementary")
        openNews()
        rule.launch()
        rule.waitUntil("the articles") { "Team wins the final" in rule.texts() }
        repeat(10) { rule.waitUntil("idle") { true } }
        val loads = requests("/news")
        val toolbar = rule.activity.binding.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it.contentDescription == "Menu" }.performClick()
        // The media menu is a bottom sheet found by its tag.
        rule.waitUntil("the menu") { rule.sheet(MediaMenuBottomSheetDialog.TAG)?.isResumed == true }
        rule.waitUntil("change school") { rule.menuHas("Change school") }
        rule.clickMenu("Change school")
        rule.waitUntil("the schools sheet") { rule.sheet(SchoolsMenuBottomSheetDialog.TAG)?.isResumed == true }
        // The sheet draws in its own dialog window, so its texts are read from that window's decor
        // view.
        val window = rule.sheet(SchoolsMenuBottomSheetDialog.TAG)!!.requireDialog().window!!.decorView
        rule.waitUntil("the schools") { "Westside Elementary" in rule.texts(window) }
        val rows = window.findViewById<ViewGroup>(R.id.rvSchools)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { "Westside Elementary" in rule.texts(it) }.performClick()
        // Picking the other school causes another news call.
        rule.waitUntil("the load for the school") { requests("/news") > loads }
    }

    private fun openLiveFeed() {
        // The live-feed section goes first, so the app opens it at launch.
        rule.backend.sections.add(0, StubBackend.Section(14, "Live", "LIVE_FEED"))
        rule.launch()
        rule.waitUntil("the live feed") { rule.activity.navController.currentDestination?.id == R.id.liveFeed }
    }

    @Test
    fun emptyLiveFeedLoadsOnceMoreForItsSection() {
        openLiveFeed()
        // No posts are seeded, so the empty text shows.
        rule.waitUntil("the empty text") { "There are no posts yet." in rule.texts() }
        // An empty feed makes exactly two live-feed calls.
        rule.waitUntil("the section's load") { requests("/live-feed") == 2 }
        repeat(30) { rule.waitUntil("idle") { true } }
        // After thirty more passes the count is still two, so no further loads follow.
        assertEquals(2, requests("/live-feed"))
    }

    @Test
    fun selectedPostOpensItsImages() {
        // The post's cover is `imageA` and its one attachment is `imageB`, so the gallery pages
        // are `[imageA, imageB]` starting at 0.
        rule.backend.liveFeed += mapOf("id" to 1, "title" to "Band plays at noon", "body" to "In the gym", "date" to "", "imageUrl" to imageA,
            "attachments" to listOf(mapOf("id" to 11, "url" to imageB, "name" to "b.png")))
        openLiveFeed()
        rule.waitUntil("the post") { "Band plays at noon" in rule.texts() }
        row(current().requireView().findViewById<RecyclerView>(R.id.rvLiveFeedList)!!, "Band plays at noon").performClick()
        assertGallery(listOf(imageA, imageB), 0)
    }

    @Test
    @Config(qualifiers = "es")
    fun liveFeedOutsideEnglishShowsAsTranslated() {
        openLiveFeed()
        // With no posts seeded, the attribution line shows on its own.
        rule.waitUntil("the attribution") { "Translated by Google" in rule.texts() }
    }

    private fun openDining(vararg filters: Pair<Long, String>) {
        // Dining filters are id and name maps like the news filters. The two days below belong to
        // menus 7 and 8.
        rule.backend.sections.add(0, StubBackend.Section(15, "Dining", "DINING", filters.map { mapOf("id" to it.first, "name" to it.second) }))
        rule.backend.dining += mapOf("id" to "d1", "title" to "Breakfast", "subtitle" to "", "description" to "Pancakes", "date" to "2024-01-05", "menu_id" to 7)
        rule.backend.dining += mapOf("id" to "d2", "title" to "Lunch", "subtitle" to "", "description" to "Tacos and rice", "date" to "2024-01-05", "menu_id" to 8)
    }

    @Test
    fun diningFilterLoadsItsMenusDays() {
        openDining(7L to "Breakfast menu", 8L to "Lunch menu")
        rule.launch()
        rule.waitUntil("the menu days") { "Pancakes" in rule.texts() && "Tacos and rice" in rule.texts() }
        pickFilter(R.id.menu_filter, "Lunch menu")
        // After "Lunch menu" (8) only the lunch day remains.
        rule.waitUntil("the menu's days") { "Pancakes" !in rule.texts() && "Tacos and rice" in rule.texts() }
    }

    @Test
    fun diningInANewLanguageSavesItAndLoadsAgainTranslated() {
        // Remembers the backend user's email, so the app has a user to store the new language for.
        rule.setting("username", rule.backend.userEmail)
        openDining()
        val controller = launch()
        rule.waitUntil("the menu days") { "Pancakes" in rule.texts() }
        repeat(10) { rule.waitUntil("idle") { true } }
        // No attribution while the app is still in the device's language.
        assertFalse("Translated by Google" in rule.texts())
        val loads = requests("/dining")
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("es"))
        controller.pause().stop().start().resume()
        // The backend keeps the locale per user email, and it must become "es".
        rule.waitUntil("the user's language") { rule.backend.userAttributes[rule.backend.userEmail]?.get("locale") == "es" }
        // The reload must happen and show the attribution line.
        rule.waitUntil("the load in Spanish") { requests("/dining") > loads && "Translated by Google" in rule.texts() }
    }
}
