package app.navigation

/**
 * One function object serves many callers. Selector picks the branch, and the types of target and
 * argument depend on it. Any selector outside 0 to 26 falls to the last branch.
 */
class ViewModelFactoryLambda(
    val selector: Int,
    val target: Any,
    val argument: Any,
) : () -> Any {

    /**
     * Fixes the selector at 17. The flag is ignored.
     */
    constructor(target: s3.p_2, argument: s3.n_2, flag: Boolean) : this(17, target, argument)

    override fun invoke(): Any {
        return when (selector) {
            0 -> {
                // Reading lz.value forces the lazy. Its factory is used only if the value is an
                // h2.t_2; otherwise the fragment's own default factory is used.
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.submit.assignment.SubmissionHistoryFragment).defaultViewModelProviderFactory
            }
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
            3 -> {
                // Counting down after the update means a thread returning from await on this latch
                // sees the new delay.
                val backoff = target as he.a
                // Grow the delay by 10%, capped at the maximum.
                backoff.I = minOf(backoff.K, vl.a.I(backoff.I * 1.1))
                (argument as java.util.concurrent.CountDownLatch).countDown()
                Unit
            }
            4 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.livefeed.ui.LiveFeedFragment).defaultViewModelProviderFactory
            }
            5 -> {
                val tracker = (target as j4.d_2<*>).a
                // The remove, the emptiness check and tracker.d() run as one step for any code
                // locking tracker.c.
                synchronized(tracker.c) {
                    // remove returns false for a listener that is absent, so removing the same
                    // listener twice never calls tracker.d() again.
                    val listeners = tracker.e as java.util.LinkedHashSet<Any?>
                    // Stop tracking once the last listener is gone.
                    if (listeners.remove(argument) && listeners.isEmpty()) {
                        tracker.d()
                    }
                }
                Unit
            }
            6 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.rooms.classinfo.ui.ClassInfoFragment).defaultViewModelProviderFactory
            }
            7 -> {
                (target as m0.b_2).Q.invoke(argument as m0.c_2)
                Unit
            }
            8 -> {
                "Unexpected consent migration from ${target as Ge.a} " +
                        "to ${argument as Ge.a}"
            }
            9 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.events.ui.EventsFragment).defaultViewModelProviderFactory
            }
            10 -> {
                // A fixed locale keeps the message the same on every device.
                java.lang.String.format(
                    java.util.Locale.US,
                    "The file provided (%s) doesn't belong to the current folder (%s)",
                    (target as java.io.File).path,
                    (argument as oe.d_2).A.path,
                )
            }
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
            17 -> {
                (target as s3.p_2).e(argument as s3.n_2)
                Unit
            }
            18 -> {
                val serial = target as sd.u_2
                // A launch happens only when serial.N still equals the argument. Any other value
                // leaves serial.W untouched.
                if (serial.N == argument as com.bumptech.glide.i_2) {
                    Rd.f_2.a("", serial.W == null)
                    val scope = serial.p0()
                    val dispatcher = Nl.n_2.a.F
                    serial.W = Il.B_2.u(
                        Nl.c_2((scope as Nl.c_2).coroutineContext.U(dispatcher)),
                        null,
                        null,
                        sd.r_2(serial, argument as com.bumptech.glide.i_2, null),
                        3,
                    )
                }
                Unit
            }
            19 -> {
                (target as com.bumptech.glide.l).m(argument as td.c_2)
                Unit
            }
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
            25 -> {
                (target as Kl.j_2).j(argument)
                Unit
            }
            26 -> {
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.forms.ui.FormsFragment).defaultViewModelProviderFactory
            }
            else -> { // 27
                // Handles selector 27 and every value not matched above.
                val lz = argument as Lazy<h2.z0_2>
                ((lz.value as? h2.t_2)?.defaultViewModelProviderFactory)
                    ?: (target as com.branelor.media.staff.ui.StaffFragment).defaultViewModelProviderFactory
            }
        }
    }
}
