package app.forms.rooms

import com.branelor.forms.ui.RoomsFormsFragment

/**
 * Supplies the activity's view model store, creation extras or factory by [kind],
 * and the fragment itself for any other kind.
 */
class ActivityOwnerAccessor(val fragment: RoomsFormsFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // A kind other than 0, 1 or 2, including a negative one, returns the fragment itself
        // rather than failing.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().appViewModelFactory()
            else -> fragment
        }
    }
}
