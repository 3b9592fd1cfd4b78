/*
 * DispatchLambda type 4 calls this; type 0 yields the fragment's arguments, throwing if they are
 * null, and other types yield the fragment.
 */
package app.chat.messages

import com.branelor.chat.ui.ReportMessageFragment

class ReportFragmentLambda(val fragment: ReportMessageFragment, val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
