/*
 * Gives typed access to a class stream's screen: the post list and its empty text, a badge pill, a
 * progress bar, a PermissionEmbedded view, an attribution image, the empty-class panel and its
 * text, a translating avatar and the stream tabs. inflate finds all eleven once, so fragments read
 * fields rather than search the tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.google.android.material.tabs.TabLayout
import com.branelor.spartanburgsc.R

/**
 * The view binding of fragment_streams.xml, a class's stream (written by hand: no binding
 * generator runs here).
 */
class FragmentStreamsBinding private constructor(
    val root: FrameLayout,
    val rvStreamsList: RecyclerView,
    val txtEmptyResults: TextView,
    val badgePill: TextView,
    val wlpProgressList: ProgressBar,
    val permissionEmbedded: PermissionEmbedded,
    val ivGoogleAttribution: ImageView,
    val llEmptyClass: LinearLayout,
    val textviewNoActiveClasses: TextView,
    val translatingAvatar: View,
    val streamsTabs: TabLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStreamsBinding {
            // Inflating detached returns the FrameLayout root itself for the cast. It is added to
            // [parent] afterwards when [attachToParent] is set.
            val root = inflater.inflate(R.layout.fragment_streams, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // The arguments follow the constructor's order, and each lookup takes its type from
            // its parameter. A missing id, or a view of another class, fails here.
            return FragmentStreamsBinding(
                root,
                root.requireViewById(R.id.rvStreamsList),
                root.requireViewById(R.id.txtEmptyResults),
                root.requireViewById(R.id.badgePill),
                root.requireViewById(R.id.wlpProgressList),
                root.requireViewById(R.id.permissionEmbedded),
                root.requireViewById(R.id.ivGoogleAttribution),
                root.requireViewById(R.id.llEmptyClass),
                root.requireViewById(R.id.textviewNoActiveClasses),
                root.requireViewById(R.id.translatingAvatar),
                root.requireViewById(R.id.streamsTabs),
            )
        }
    }
}
