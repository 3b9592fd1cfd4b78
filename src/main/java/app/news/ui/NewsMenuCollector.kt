/*
 * Applies a section to the toolbar. The title is set for every section. A news section also shows
 * the filter item only when it has filters, stores those filters in the view model and resets the
 * selection by looking up a null id.
 */
package app.news.ui

import com.branelor.media.news.ui.NewsFragment
import com.branelor.spartanburgsc.R
import databinding.FragmentNotificationsBinding
import menu.SectionKind
import sections.TimedItem

class NewsMenuCollector(
    private val binding: FragmentNotificationsBinding,
    private val fragment: NewsFragment
) {

    internal suspend fun collect(menuState: TimedItem) = binding.apply {
        if (menuState.type == SectionKind.NEWS) {
            toolbar.menu.findItem(R.id.news_menu_filter)?.isVisible =
                menuState.items.isNotEmpty()
            fragment.viewModel.newsListState.value = menuState.items
            fragment.viewModel.selectNewsById(null)
        }
        toolbar.title = menuState.title
    }
}
