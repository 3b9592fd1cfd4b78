/*
 * Gives typed access to the behavior screen's toolbar, view pager and tabs; inflate builds the
 * layout and finds the three children once.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.branelor.spartanburgsc.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout

/**
 * The view binding of fragment_behavior.xml, the behavior screen (written by hand: no binding
 * generator runs here).
 */
class FragmentBehaviorBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val viewPager: ViewPager2,
    val tabLayout: TabLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBehaviorBinding {
            // Inflating detached returns the LinearLayout root itself for the cast. It is then
            // added to [parent] by hand, only when asked and only when a parent exists.
            val root = inflater.inflate(R.layout.fragment_behavior, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentBehaviorBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.viewPager),
                root.requireViewById(R.id.tabLayout),
            )
        }
    }
}
