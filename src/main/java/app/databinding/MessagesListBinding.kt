package app.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of the notification center's message list: the list itself, the card shown when
 * the list is empty, and the progress shown while the first page loads.
 */
class MessagesListBinding(
    val root: View,
    val rvMessages: RecyclerView,
    val cardBinding: EmptyCardBinding,
    val wlpProgressList: View,
) {
    /** The empty-list card. */
    class EmptyCardBinding(val root: View)
}
