/*
 * Returns a ViewModel provider factory for the fragment chosen by selector. Each branch follows
 * the same steps. It forces the lazy argument and uses that value's
 * defaultViewModelProviderFactory when the value is an h2.t_2 and the factory is non-null.
 * Otherwise it casts target to the fragment type for that branch and uses that fragment's own
 * factory. A target of the wrong type fails with ClassCastException only when lookup reaches that
 * fallback.
 */
package app.navigation

/**
 * One function object serves many callers. Selector picks the branch, and the types of target and
 * argument depend on it. Any selector outside 0 to 26 falls to the last branch.
 * Selectors 3, 5, 7, 8, 10, 17, 18, 19 and 25 were library copies, now in
 * ViewModelFactoryLambdaLibraryCopies; they fall to the last branch here too.
 */
class ViewModelFactoryLambda(
    val selector: Int,
    val target: Any,
    val argument: Any,
) : () -> Any {

    /**
     * Builds the result on every call, with no caching in this class; any caching happens inside
     * the Lazy passed as argument.
     */
    override fun invoke(): Any {
        return when (selector) {
            0 -> {
                // Only the Lazy type itself is checked at run time because its type argument is
                // erased. A Lazy of another type passes this cast, and the as? on the next line
                // then gives null.
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.submit.assignment.SubmissionHistoryFragment).defaultViewModelProviderFactory
            }
            // Uses the same steps as selector 0, with SubmitAssignmentFragment as the fallback
            // target.
            1 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.submit.assignment.SubmitAssignmentFragment).defaultViewModelProviderFactory
            }
            2 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.submit.assignment.ViewAssignmentFragment).defaultViewModelProviderFactory
            }
            // For example, selector 4 with a lazy value that is not an h2.t_2 returns the
            // LiveFeedFragment's own factory.
            4 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.livefeed.ui.LiveFeedFragment).defaultViewModelProviderFactory
            }
            6 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.rooms.classinfo.ui.ClassInfoFragment).defaultViewModelProviderFactory
            }
            9 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.events.ui.EventsFragment).defaultViewModelProviderFactory
            }
            // Selectors 11 to 16 fall back to fragments in the settings package.
            11 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.settings.ui.AnnouncementsNotificationsFragment).defaultViewModelProviderFactory
            }
            12 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.settings.ui.ConsultTermsOfUseFragment).defaultViewModelProviderFactory
            }
            13 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.settings.ui.MessagesNotificationsFragment).defaultViewModelProviderFactory
            }
            14 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.settings.ui.NotificationsSettingsFragment).defaultViewModelProviderFactory
            }
            15 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.settings.ui.SettingsFragment).defaultViewModelProviderFactory
            }
            16 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.settings.ui.TimezoneListFragment).defaultViewModelProviderFactory
            }
            // This fallback is a FiltersBottomSheetDialog, so target here need not be a plain
            // fragment; it only has to expose defaultViewModelProviderFactory.
            20 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.app.filters.FiltersBottomSheetDialog).defaultViewModelProviderFactory
            }
            21 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.news.ui.NewsFragment).defaultViewModelProviderFactory
            }
            22 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.materials.documents.ui.DocumentDetailsFragment).defaultViewModelProviderFactory
            }
            23 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.materials.documents.ui.DocumentPreviewFragment).defaultViewModelProviderFactory
            }
            24 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.materials.documents.ui.DocumentsFragment).defaultViewModelProviderFactory
            }
            // Selector 26 is the highest value that has its own branch.
            26 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.forms.ui.FormsFragment).defaultViewModelProviderFactory
            }
            else -> { // 27
                // Any selector without a branch lands here, so selector 3 or -1 treats target as a
                // StaffFragment. If the lazy value supplies no factory and target is some other
                // fragment, the call throws ClassCastException.
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.staff.ui.StaffFragment).defaultViewModelProviderFactory
            }
        }
    }
}
