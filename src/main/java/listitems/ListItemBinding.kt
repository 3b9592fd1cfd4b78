package listitems

import android.view.View

/**
 * The views of a list row (written by hand: no binding generator runs here). [kind] names the
 * row layout the views come from; 6 is item_rooms_forms.xml, a form in the rooms forms lists.
 */
class ListItemBinding(
    val root: View,
    val itemLayout: View,
    val ivItemFormArrow: View,
    val tvItemFormDate: View,
    val tvItemFormStatus: View,
    val tvItemFormTitle: View,
    val kind: Int,
)
