package binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.spartanburgsc.R

/**
 * The view binding of item_news.xml, one article of the news list (written by hand: no binding
 * generator runs here).
 */
class ItemNewsBinding private constructor(
    val root: LinearLayout,
    val tvNewsTitle: TextView,
    val tvNewsDescription: TextView,
    val tvNewsDate: TextView,
    val ivNewsImage: ImageView,
) {
    companion object {
        /** Inflates the row for [parent] without attaching it; the list attaches it. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemNewsBinding {
            val root = inflater.inflate(R.layout.item_news, parent, false) as LinearLayout
            return ItemNewsBinding(
                root,
                root.requireViewById(R.id.tvNewsTitle),
                root.requireViewById(R.id.tvNewsDescription),
                root.requireViewById(R.id.tvNewsDate),
                root.requireViewById(R.id.ivNewsImage),
            )
        }
    }
}
