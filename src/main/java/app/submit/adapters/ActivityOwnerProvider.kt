/*
 * Acts as a zero-argument supplier whose result is chosen by the integer fixed at construction, so
 * one class serves several lazy lookups against the host activity.
 */
package app.submit.adapters

import com.branelor.classwork.ui.ClassworkListFragment

/**
 * Depending on [kind], supplies the activity's view model store, its default creation extras,
 * its default view model factory, or the fragment itself.
 */
class ActivityOwnerProvider(
    private val fragment: ClassworkListFragment, private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Kinds other than 0, 1 and 2 return the fragment. The first three kinds call
        // requireActivity and so need the fragment to be attached.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
