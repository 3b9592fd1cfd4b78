/*
 * Feeds a ViewPager2 one page per BehaviorTab, taking each page's fragment from the tab list and
 * tying page state to the host fragment's child manager and lifecycle.
 */
package app.behavior.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.branelor.pbis.behavior.BehaviorFragment
import java.util.ArrayList
import models.BehaviorTab

class BehaviorPagerAdapter(fragment: BehaviorFragment, private val tabs: ArrayList<BehaviorTab>)
    : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(i: Int): Fragment {
        return tabs[i].fragment
    }

}
