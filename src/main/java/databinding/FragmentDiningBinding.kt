package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * The view binding of fragment_dining.xml, the dining section (written by hand: no binding
 * generator runs here). [isTranslated] is the layout's variable: when true the menus are shown
 * translated and the translation notice appears.
 */
class FragmentDiningBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    private val translatedNotice: TextView,
    val rvDining: RecyclerView,
) {
    var isTranslated: Boolean = false
        set(value) {
            field = value
            translatedNotice.visibility = if (value) View.VISIBLE else View.GONE
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDiningBinding {
            val root = inflater.inflate(R.layout.fragment_dining, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentDiningBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.tvTranslated),
                root.requireViewById(R.id.rvDining),
            )
        }
    }
}
