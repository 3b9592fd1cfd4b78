/*
 * Builds one zero-argument function object whose behaviour is chosen by switchId. Most ids produce
 * a ViewModelProvider.Factory for one particular fragment: the Lazy in capture is forced to obtain
 * a ViewModelStoreOwner, and receiver is cast to the fragment type named in that branch. Id 28
 * builds a warning string from receiver, a String, and capture, a URL. Each id must be paired with
 * a receiver and capture of the types its branch casts to, or invoke throws ClassCastException.
 */
package app.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import java.net.URL
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * switchId is fixed at construction, but receiver and capture are untyped and only cast inside
 * invoke, so a wrong pairing fails when the function runs, not when it is built; arity 0 passed to
 * Lambda matches the () -> Any interface.
 */
class DispatchLambda(
    val switchId: Int,
    val receiver: Any?,
    val capture: Any?,
) : Lambda<Any>(0), () -> Any {
    /**
     * The result is either a factory or a String, hence Any; an id with no branch of its own, such
     * as 1 or 15, goes to the else branch.
     */
    override fun invoke(): Any = when (switchId) {
        // Fragment cases: use the owner's default factory when it has one, else the fragment's own.
        0 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment).defaultViewModelProviderFactory
        4 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.auth.login.ui.LoginFragment).defaultViewModelProviderFactory
        5 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.auth.login.ui.TermsOfUseFragment).defaultViewModelProviderFactory
        6 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.media.formsv2.ui.FormsV2ListFragment).defaultViewModelProviderFactory
        7 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.auth.login.ui.adapters.LoginPhoneFragment).defaultViewModelProviderFactory
        8 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment).defaultViewModelProviderFactory
        9 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.pbis.behavior.ui.StudentNotesFragment).defaultViewModelProviderFactory
        10 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.chat.ui.threadinfo.ThreadInfoFragment).defaultViewModelProviderFactory
        11 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.forms.ui.RoomsCompleteFormsFragment).defaultViewModelProviderFactory
        12 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.forms.ui.RoomsFormsFragment).defaultViewModelProviderFactory
        13 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.forms.ui.RoomsPendingFormsFragment).defaultViewModelProviderFactory
        14 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.rooms.streams.ui.StreamsFragment).defaultViewModelProviderFactory
        16 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.media.combined.feed.ui.CombinedFeedFragment).defaultViewModelProviderFactory
        17 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.classsectionmenu.ChangeRoomsClassFragment).defaultViewModelProviderFactory
        18 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.forms.ui.details.RoomsFormsDetailsFragment).defaultViewModelProviderFactory
        19 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment).defaultViewModelProviderFactory
        22 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.media.organization.ui.ChangeOrganizationFavoritesFragment).defaultViewModelProviderFactory
        24 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.classwork.ui.ClassworkListFragment).defaultViewModelProviderFactory
        25 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.media.home.ui.HomeFragment).defaultViewModelProviderFactory
        26 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.media.dining.ui.DiningFragment).defaultViewModelProviderFactory
        // A bottom sheet dialog goes through the same owner-then-receiver fallback as the fragment
        // branches above.
        27 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.selectionbottomdialog.SelectionBottomSheetDialog).defaultViewModelProviderFactory
        28 -> {
            // URL.host drops scheme, port and path, so the message can show the bare host name
            // next to the full string the caller passed.
            val host = (capture as URL).host
            // Locale.US keeps the formatting the same on every device locale; the three %s slots
            // are filled in order with receiver, the fixed tracking label, then the host.
            String.format(
                Locale.US,
                "You are using a url \"%s\" instead of a host to setup %s tracking. You should use instead a valid host name: \"%s\"",
                receiver as String,
                "Network Requests",
                host,
            )
        }
        else -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.submit.assignment.PreviewGoogleClassroomFragment).defaultViewModelProviderFactory
    }
}
