package app.schools.menu

import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog

/**
 * Supplies the host activity's view model store, creation extras or factory, chosen by [kind].
 */
class RequireActivityProvider(private val dialog: SchoolsMenuBottomSheetDialog, private val kind: Int) :
    () -> Any {
    /**
     * kind 0 returns the store, 1 the creation extras, and any other value the factory.
     * requireActivity throws if the dialog is not attached.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> dialog.requireActivity().viewModelStore
            1 -> dialog.requireActivity().defaultViewModelCreationExtras
            else -> dialog.requireActivity().defaultViewModelProviderFactory
        }
    }
}
