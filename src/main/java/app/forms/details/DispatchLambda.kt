/*
 * Returns the view-model factory for one of nineteen screens from a single zero-argument function
 * object. The constructor fixes kind, owner and state, and each invoke call switches on kind.
 * Every handled kind reads the Lazy in state, which runs its initializer on the first read. The
 * result must be a ViewModelStoreOwner, and its default factory is returned when it offers one.
 * Only when it does not is owner cast to the screen type tied to that kind, and that screen's own
 * default factory returned. Unhandled kinds return null, so callers must pair each kind with
 * matching owner and state objects.
 */
package app.forms.details





import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.MessagesThreadMembersFragment
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.formsv2.details.ESignatureEmailValidationFragment
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.branelor.notification.center.ui.NotificationCenterErrorDialog
import com.branelor.notification.center.ui.announcements.AnnouncementNotificationCenterFragment
import com.branelor.notification.center.ui.messages.MessagesNotificationsFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.BehaviorFragment
import com.branelor.pbis.behavior.StudentOverviewFragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

/** Several small lambdas merged into one class; [kind] picks the body that [invoke] runs. */
class DispatchLambda(
    val kind: Int,
    val owner: Any?,
    val state: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Each kind casts owner and state to different types, so a DispatchLambda built with a kind
     * and objects that do not match throws ClassCastException here. Any other kind gives null.
     */
    override fun invoke(): Any? {
        // Handled kinds are sparse. Kinds 5, 7, 8, 10 through 15 and 24, negative values and
        // anything above 28 match no branch and reach the null return at the end. Every matched
        // branch returns from inside the when, so no branch runs into another.
        when (kind) {
            0 -> {
                // The lazy owner's default factory if it has one, else the fragment's own.
                val ownerValue = (state as Lazy<*>).value
                // The lazy value must be a ViewModelStoreOwner. Only an owner that also has a default
                // factory can supply one.
                val storeOwner = ownerValue as ViewModelStoreOwner
                // Starts as null so that the type check below alone decides the path. A store
                // owner without the default-factory interface leaves it null and goes straight to
                // the fallback.
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                // After this is-check the compiler smart-casts storeOwner, so it can be assigned
                // to the interface-typed variable without an explicit cast.
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                // The fragment's own factory is used when the owner has no default factory.
                if (factoryOwner != null) {
                    // On this path owner is never cast. A wrongly typed owner therefore goes
                    // unnoticed until a call takes the fallback path.
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    // A null factory does not reach the caller. It falls through to the fragment
                    // fallback below, like an owner without the interface.
                    if (factory != null) {
                        return factory
                    }
                }
                // State has already been read above, so the Lazy is initialized even when this
                // cast throws ClassCastException for an owner that is not an
                // ESignatureEmailValidationFragment.
                return (owner as ESignatureEmailValidationFragment).defaultViewModelProviderFactory
            }
            // Kind 1 repeats kind 0 step for step. Only the fallback cast changes: owner must be a
            // FormV2DetailsFragment whenever the lazy value lacks a default factory.
            1 -> {
                // A null lazy value makes the next cast throw NullPointerException, and a value
                // that is not a store owner makes it throw ClassCastException. In every kind,
                // either exception leaves invoke uncaught.
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as FormV2DetailsFragment).defaultViewModelProviderFactory
            }
            // Kind 2: the fallback owner is StaffDetailBottomSheet. Only
            // defaultViewModelProviderFactory is read from it, so it is handled exactly like the
            // fragments in the other kinds.
            2 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as StaffDetailBottomSheet).defaultViewModelProviderFactory
            }
            // Kind 3 example: if the Lazy yields an owner with a default factory, that factory is
            // returned and owner is never cast. If it yields a bare ViewModelStoreOwner, owner
            // must be an AttachmentViewerFragment, or the cast throws.
            3 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as AttachmentViewerFragment).defaultViewModelProviderFactory
            }
            // Kind 4: the fallback owner is AttachmentsBottomSheetDialog. The next kind, 5, has no
            // branch, so invoke returns null for it.
            4 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as AttachmentsBottomSheetDialog).defaultViewModelProviderFactory
            }
            // Kind 6: the fallback owner is NotificationCenterErrorDialog. Kinds 7 and 8 have no
            // branch, so the next handled kind is 9.
            6 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as NotificationCenterErrorDialog).defaultViewModelProviderFactory
            }
            // Kind 9: the fallback owner is NotificationsFragment. Kinds 10 through 15 have no
            // branch and return null from invoke.
            9 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as NotificationsFragment).defaultViewModelProviderFactory
            }
            // Kind 16: the fallback owner is AthleticsFragment. From here the handled kinds run
            // consecutively up to 23.
            16 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as AthleticsFragment).defaultViewModelProviderFactory
            }
            // Kind 17: the fallback owner is AnnouncementNotificationCenterFragment. As in every
            // branch, state is read first, so its Lazy initializer runs even when the result comes
            // from owner.
            17 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as AnnouncementNotificationCenterFragment).defaultViewModelProviderFactory
            }
            // Kind 18: the fallback owner is MessagesListFragment. A MessagesThreadFragment passed
            // here throws on the fallback path, even though kind 19 accepts that type.
            18 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as MessagesListFragment).defaultViewModelProviderFactory
            }
            // Kind 19: the fallback owner is MessagesThreadFragment. A later invoke reads the Lazy
            // again and gets its unchanged initialized value, and it fetches the factory again,
            // because nothing here caches it.
            19 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as MessagesThreadFragment).defaultViewModelProviderFactory
            }
            // Kind 20: the fallback owner is MessagesThreadMembersFragment. The kind number alone
            // selects this branch, and nothing checks owner's type before the cast.
            20 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as MessagesThreadMembersFragment).defaultViewModelProviderFactory
            }
            // Kind 21: the fallback owner is ReportMessageFragment. The steps and failure cases
            // are identical to kind 0's.
            21 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as ReportMessageFragment).defaultViewModelProviderFactory
            }
            // Kind 22: the fallback owner is MessagesNotificationsFragment. Owner is cast only on
            // the fallback path.
            22 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as MessagesNotificationsFragment).defaultViewModelProviderFactory
            }
            // Kind 23: the fallback owner is NotificationCenterMessagesBottomSheet. Kind 24 has no
            // branch and returns null.
            23 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as NotificationCenterMessagesBottomSheet).defaultViewModelProviderFactory
            }
            // Kind 25: the fallback owner is MessagesThreadAttachmentsFragment. It is a separate
            // kind from 3 and 4, so each kind must be paired with its own owner type.
            25 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as MessagesThreadAttachmentsFragment).defaultViewModelProviderFactory
            }
            // Kind 26: the fallback owner is BehaviorActivityLogFragment.
            26 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as BehaviorActivityLogFragment).defaultViewModelProviderFactory
            }
            // Kind 27: the fallback owner is BehaviorFragment.
            27 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as BehaviorFragment).defaultViewModelProviderFactory
            }
            // Kind 28 is the highest handled kind, and its fallback owner is
            // StudentOverviewFragment. Any larger value reaches the null return.
            28 -> {
                val ownerValue = (state as Lazy<*>).value
                val storeOwner = ownerValue as ViewModelStoreOwner
                var factoryOwner: HasDefaultViewModelProviderFactory? = null
                if (storeOwner is HasDefaultViewModelProviderFactory) {
                    factoryOwner = storeOwner
                }
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return (owner as StudentOverviewFragment).defaultViewModelProviderFactory
            }
        }
        // Reached only by kinds with no branch. A caller that expects a factory gets null here
        // rather than an exception.
        return null
    }
}
