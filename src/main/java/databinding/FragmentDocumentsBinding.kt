/*
 * Gives typed access to the documents screen: the back button, the breadcrumb trail, the document
 * list, its empty-results text and the pull-to-refresh layout. inflate finds each of them once.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import breadcrumbs.BreadCrumbView
import com.branelor.spartanburgsc.R

/**
 * The view binding of fragment_documents.xml, the documents screen (written by hand: no binding
 * generator runs here).
 */
class FragmentDocumentsBinding private constructor(
    val root: LinearLayout,
    val btnBack: ImageButton,
    val breadCrumbView: BreadCrumbView,
    val rvDocumentsList: RecyclerView,
    val txtEmptyResults: TextView,
    val swipeRefresh: SwipeRefreshLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDocumentsBinding {
            // Inflating detached returns the LinearLayout root itself for the cast. It is added to
            // [parent] only when [attachToParent] is set and a parent exists.
            val root = inflater.inflate(R.layout.fragment_documents, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            // requireViewById throws on a missing id, so a renamed view fails here instead of
            // later as a null.
            return FragmentDocumentsBinding(
                root,
                root.requireViewById(R.id.btnBack),
                root.requireViewById(R.id.breadCrumbView),
                root.requireViewById(R.id.rvDocumentsList),
                root.requireViewById(R.id.txtEmptyResults),
                root.requireViewById(R.id.swipeRefresh),
            )
        }
    }
}
