/*
 * Binds the news layout, fragment_news, under this class name: its toolbar, the news list, the
 * no-posts text and the refresh layout, each found once by inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.spartanburgsc.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * The view binding of fragment_news.xml, the news section (written by hand: no binding generator
 * runs here).
 */
class FragmentNotificationsBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val rvNews: RecyclerView,
    val tvNewsFragmentNoPosts: TextView,
    val swipeRefresh: SwipeRefreshLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationsBinding {
            // Inflating detached keeps the returned view as the LinearLayout root. Attaching is
            // done afterwards, and only for a non-null [parent].
            val root = inflater.inflate(R.layout.fragment_news, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            // The swipeRefresh field comes from the id swipeRefreshNews, so renaming either one
            // means changing this lookup.
            return FragmentNotificationsBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.rvNews),
                root.requireViewById(R.id.tvNewsFragmentNoPosts),
                root.requireViewById(R.id.swipeRefreshNews),
            )
        }
    }
}
