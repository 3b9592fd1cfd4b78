package binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The view binding of teacher_list_item.xml (written by hand: no binding generator runs here).
 * [variant] is the layout variant the adapter built it for.
 */
class TeacherItemBinding(
    val root: ConstraintLayout,
    val ivAvatar: ImageView,
    val tvAuthor: TextView,
    val variant: Int,
)
