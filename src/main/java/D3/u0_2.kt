package D3

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView.ViewHolder by the name its callers use; [a_3] is its itemView.
 */
abstract class u0_2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val a_3: View get() = itemView
}
