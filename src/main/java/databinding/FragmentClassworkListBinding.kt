/*
 * Holds the classwork list screen's root, its assignment list and its filter tabs, found once at
 * inflation and exposed to Java as fields and a static factory.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.R
import com.google.android.material.tabs.TabLayout

/**
 * The views of the classwork list screen (layout fragment_classwork_list): the filter tabs and the
 * list of assignments.
 */
class FragmentClassworkListBinding(@JvmField val root: View, @JvmField val rvClasswork: RecyclerView, @JvmField val tabs: TabLayout) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentClassworkListBinding {
            val root = inflater.inflate(R.layout.fragment_classwork_list, parent, attachToParent)
            // The root stays a plain View. The tabs field comes from the id classworkTabs, and a
            // missing id fails the cast.
            return FragmentClassworkListBinding(root, root.findViewById<View>(R.id.rvClasswork) as RecyclerView, root.findViewById<View>(R.id.classworkTabs) as TabLayout)
        }
    }
}
