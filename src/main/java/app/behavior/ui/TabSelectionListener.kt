/*
 * Routes tab events to one of six behaviours chosen by tabIndex, each casting target to the type
 * it drives. Selection either moves a pager (index 0, 4, or any other value via ViewPager2),
 * updates a list view model and invalidates its paging source when the choice changed (1 and 2),
 * or restyles the tab text (3). Only index 3 reacts to unselection, restoring the unselected
 * style, and reselection does nothing. A target whose type does not match its index fails with
 * ClassCastException on the first event.
 */
package app.behavior.ui

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.core.ui.customviews.FontTabLayout
import com.branelor.rooms.streams.ui.StreamsFragment
import databinding.FragmentBehaviorBinding
import utils.CollectionUtils
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val tabIndex: Int, private val target: Any) : TabLayout.OnTabSelectedListener {

    /**
     * Reselecting acts on no index. Only selecting and unselecting have effects.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        when (tabIndex) {
            0 -> return
            1 -> return
            2 -> return
            3 -> return
            else -> return
        }
    }

    /**
     * Counterpart of handleTabThree: applies the unselected text appearance but keeps the layout's
     * tab text colours; a tab with no text view is skipped.
     */
    private fun resetTabThree(tab: TabLayout.Tab) {
        val position = tab.position
        val tabLayout = target as FontTabLayout
        tabLayout.getTabTextView(position)?.run {
            setTextAppearance(tabLayout.unselectedTextAppearance)
            setTextColor(tabLayout.getTabTextColors())
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        when (tabIndex) {
            0 -> return
            1 -> return
            2 -> return
            3 -> resetTabThree(tab)
            else -> return
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tabIndex) {
            0 -> handleTabZero(tab)
            1 -> handleTabOne(tab)
            2 -> handleTabTwo(tab)
            3 -> handleTabThree(tab)
            4 -> handleTabFour(tab)
            else -> handleTabFive(tab)
        }
    }

    /**
     * Index 0 drives the behavior screen's own pager, jumping straight to the page at the tab's
     * position.
     */
    private fun handleTabZero(tab: TabLayout.Tab) {
        (target as FragmentBehaviorBinding).viewPager.setCurrentItem(tab.position)
    }

    private fun handleTabOne(tab: TabLayout.Tab) {
        val streamsFragment = target as StreamsFragment
        val viewModel = streamsFragment.viewModel
        // The position passes through CollectionUtils.orZero and then indexes listTypes, so it
        // must lie within that list's range.
        val streamType = CollectionUtils.orZero(tab.position)
        val typeEnum = viewModel.listTypes[streamType]
        viewModel.selectedTabPosition.value = streamType
        viewModel.selectedListType.value = typeEnum
        val pagingSourceFactory = viewModel.pagingSourceFactory
        // invalidate() is called only when listType differs, so reselecting the same tab leaves
        // pagingSource alone.
        if (pagingSourceFactory.listType != typeEnum) {
            pagingSourceFactory.listType = typeEnum
            pagingSourceFactory.pagingSource?.invalidate()
        }

        // When both the list type and the class differ, invalidate is called twice on the same
        // paging source.
        val classId = viewModel.classSelectionViewModel.selectedClass.value.data.classId
        if (pagingSourceFactory.classId != classId) {
            pagingSourceFactory.classId = classId
            pagingSourceFactory.pagingSource?.invalidate()
        }
        // items is cleared on every selection, even when neither check above called invalidate().
        viewModel.items.clear()
    }

    private fun handleTabTwo(tab: TabLayout.Tab) {
        val viewModel = (target as ClassworkListFragment).viewModel
        // Same pattern as the streams tab but with one check: the paging source is invalidated
        // only when the filter at this position differs from the factory's.
        val selectedFilter = CollectionUtils.orZero(tab.position)
        viewModel.selectedTabPosition = selectedFilter
        val filter = viewModel.filters[selectedFilter]
        val pagingSourceFactory = viewModel.pagingSourceFactory
        if (filter != pagingSourceFactory.filter) {
            pagingSourceFactory.filter = filter
            pagingSourceFactory.pagingSource?.invalidate()
        }
    }

    private fun handleTabThree(tab: TabLayout.Tab) {
        val position = tab.position
        val tabLayout = target as FontTabLayout
        tabLayout.getTabTextView(position)?.run {
            setTextAppearance(tabLayout.selectedTextAppearance)
            setTextColor(tabLayout.getTabTextColors())
        }
    }

    private fun handleTabFour(tab: TabLayout.Tab) {
        val position = tab.position
        (target as ViewPager).setCurrentItem(position)
    }

    private fun handleTabFive(tab: TabLayout.Tab) {
        // Index 5 and above, or any negative index, lands here; the pager scrolls smoothly to the
        // tab's position.
        val position = tab.position
        (target as ViewPager2).setCurrentItem(position, true)
    }
}
