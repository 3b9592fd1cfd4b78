package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.R

/**
 * The view binding of fragment_live_feed.xml, the live feed section (written by hand: no binding
 * generator runs here).
 */
class FragmentLiveFeedBinding private constructor(
    val root: FrameLayout,
    val rvLiveFeedList: RecyclerView,
    val tvLiveFeedNoPosts: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLiveFeedBinding {
            val root = inflater.inflate(R.layout.fragment_live_feed, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** The binding of a view inflated from fragment_live_feed.xml. */
        fun bind(view: View): FragmentLiveFeedBinding {
            val root = view as FrameLayout
            return FragmentLiveFeedBinding(
                root,
                root.requireViewById(R.id.rvLiveFeedList),
                root.requireViewById(R.id.tvLiveFeedNoPosts),
            )
        }
    }
}
