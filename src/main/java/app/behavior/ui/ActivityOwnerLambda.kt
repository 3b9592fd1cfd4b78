/*
 * Returns, by index, the host activity's view-model store (0), creation extras (1) or factory (2);
 * any other index returns the fragment itself.
 */
package app.behavior.ui

import com.branelor.pbis.behavior.BehaviorFragment

class ActivityOwnerLambda(private val fragment: BehaviorFragment, private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (this.index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
