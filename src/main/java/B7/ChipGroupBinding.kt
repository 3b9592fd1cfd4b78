package B7

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding whose [d] is the chip group that ChipGroupRefresh clears.
 */
class ChipGroupBinding(private val rootView: View, @JvmField val d: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
