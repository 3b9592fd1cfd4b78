/*
 * Returns, by kind, the hosting activity's view-model store (0), creation extras (1) or provider
 * factory (2), otherwise the fragment itself.
 */
package app.classinfo

import com.branelor.rooms.classinfo.ui.ClassInfoFragment

class ActivityOwnerLookup(
    private val fragment: ClassInfoFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
}
