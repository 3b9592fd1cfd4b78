package app.behavior.ui

import c2.t_2
import com.branelor.pbis.behavior.BehaviorFragment
import java.util.ArrayList
import models.BehaviorTab
import Y3.e_2

class BehaviorPagerAdapter(fragment: BehaviorFragment, private val tabs: ArrayList<BehaviorTab>)
    : e_2(fragment.n(), fragment.o0) {
    override fun a(): Int {
        return tabs.size
    }

    /**
     * Page count and pages both come from tabs. An index past its size throws.
     */
    override fun u(i: Int): t_2 {
        return tabs[i].fragment
    }

}
