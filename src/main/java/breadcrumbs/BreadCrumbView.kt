package breadcrumbs

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The folder path of the documents screen, one label per folder from the root down, separated by
 * " / ". A tap on a label reports its folder to [onBreadCrumbClick].
 */
class BreadCrumbView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var onBreadCrumbClick: ((BreadCrumbUi) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setBreadCrumbList(list: MutableList<BreadCrumbUi>) {
        removeAllViews()
        list.forEachIndexed { index, crumb ->
            if (index > 0) addView(TextView(context).apply { text = " / " })
            addView(TextView(context).apply {
                text = crumb.folderName
                setOnClickListener { onBreadCrumbClick?.invoke(crumb) }
            })
        }
    }
}
