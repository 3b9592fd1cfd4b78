/*
 * Runs one of several unrelated screen callbacks, chosen by the integer fixed at construction.
 * That branch casts the captured object and the argument passed to invoke to the types it expects.
 * Most branches act only through side effects, such as filtering a list, starting loads,
 * navigating or selecting, and return Unit; only the density branch returns a value. If caseIndex,
 * captured and value do not match, a ClassCastException is thrown at the first cast.
 */
package app.notifications.settings

import actions.Action
import actions.ActionHandler
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.dashboard.DashboardViewModel
import app.dashboard.loadItem
import app.news.ui.ActionNewsDetails
import app.news.ui.ActionNewsDetailsToGallery
import app.news.ui.NewsAdapter
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.settings.ui.TimezoneListFragment
import java.util.Locale
import kotlinx.coroutines.launch
import selection.SelectionHost
import timezone.TimezoneItem

/**
 * Single-argument callback shared by several screens; [caseIndex] selects the behaviour
 * and [captured] holds the object it acts on.
 */
class ValueFunction(
    private val caseIndex: Int,
    private val captured: Any?
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val text = value as String
                val fragment = captured as TimezoneListFragment
                // An empty query resets the adapter to the full, unfiltered time-zone list held by
                // the view model.
                if (text.length == 0) {
                    fragment.adapter.submitList(fragment.viewModel.timeZonesStateFlow.value as List<TimezoneItem>)
                } else {
                    // Otherwise the zone id and the query are both lowercased with Locale.ROOT, so
                    // matching ignores case whatever the device locale; items that pass the check
                    // keep their original order.
                    val timeZones = fragment.viewModel.timeZonesStateFlow.value as Iterable<*>
                    val filtered = ArrayList<TimezoneItem>()
                    val iterator = timeZones.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next() as TimezoneItem
                        val zoneName = item.name.lowercase(Locale.ROOT)
                        if (zoneName.contains(text.lowercase(Locale.ROOT), false)) filtered.add(item)
                    }
                    fragment.adapter.submitList(filtered)
                }
                return Unit
            }
            1 -> {
                val density = value as Density
                val offsetState = captured as State<Dp>
                // The Dp in the state becomes whole pixels for the current density and is used
                // only as the horizontal offset; for example, 8.dp at density 2.0 gives
                // IntOffset(16, 0).
                return IntOffset(with(density) { offsetState.value.roundToPx() }, 0)
            }
            2 -> {
                val items = value as List<*>?
                val viewModel = captured as DashboardViewModel
                // Loads start only when both rangeStart and rangeEnd are set. The range is
                // inclusive, so start 2 and end 4 launch three loads for indices 2, 3 and 4, each
                // in its own coroutine on the view model's IO dispatcher; a start greater than the
                // end launches nothing.
                val start = viewModel.rangeStart.value as Int?
                if (start != null) {
                    val end = viewModel.rangeEnd.value as Int?
                    if (end != null) {
                        for (index in start..end) {
                            val checkedItems = items!!
                            viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                                loadItem(viewModel, checkedItems, index)
                            }
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val newsArticle = value as NewsUI
                val navigator = (captured as NewsAdapter).newsViewModel
                val action = ActionNewsDetails(newsArticle)
                // A tapped article navigates through the adapter's news view model, not through a
                // nav controller.
                navigator.navigate(action)
                return Unit
            }
            4 -> {
                val fragment = captured as NewsDetailsDialogFragment
                val newsUI = fragment.newsArticle
                // Articles without gallery images open nothing. Otherwise the gallery opens at the
                // cover image's position in imagesToGallery; indexOf gives -1 when the cover is
                // not in that list, and that -1 is passed on unchanged.
                if (newsUI.galleryImages.isEmpty()) return Unit
                val coverImage = fragment.newsArticle.coverImage
                val indexf = fragment.imagesToGallery.indexOf(coverImage)
                val allPhotos = fragment.imagesToGallery
                val action = ActionNewsDetailsToGallery(allPhotos, indexf)
                fragment.findNavController().navigate(action)
                return Unit
            }
            5 -> {
                val newsId = value as Long
                (captured as NewsFragment).viewModel.selectNewsId(newsId)
                return Unit
            }
            6 -> {
                val action = value as Action
                val handler = captured as ActionHandler
                // The action is passed on with null as the second argument.
                handler.handle(action, null)
                return Unit
            }
            else -> {
                // Every caseIndex outside 0 to 6 lands here and selects the given id on the host's
                // selection.
                val id = value as Long
                val host = captured as SelectionHost
                host.selection.select(id)
                return Unit
            }
        }
    }
}
