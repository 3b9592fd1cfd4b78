package app.ui.fragments

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.compose.ui.ClosedCoroutine
import app.compose.ui.DrawerState
import app.compose.ui.DrawerValue
import app.compose.ui.ProgressState
import app.compose.ui.ScopedState
import app.compose.ui.Selection
import app.compose.ui.ValueSetter
import app.dispatch.ProgressHolder
import collection.MutableObjectSet
import collection.ObjectSet
import collections.CollectionFunctions
import collections.MutableCollections
import datastore.DataStoreName
import java.io.File
import java.net.URL
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runtime.FloatState
import runtime.ItemRegistry
import runtime.ItemRemover
import runtime.ItemSaver
import runtime.PendingAction
import stacktrace.StackTraceHelper
import text.TextFunctions

/**
 * Runs one of several zero-argument bodies chosen by switchId. Each case casts receiver and
 * capture to the types it needs, so a value of the wrong type fails with ClassCastException only
 * when that case runs.
 */
class DispatchLambda(
    val switchId: Int,
    val receiver: Any?,
    val capture: Any?,
) : Lambda<Any>(0), () -> Any {
    /**
     * In the factory cases, reading the Lazy's value creates the owner if it does not exist yet. A
     * value that is not a ViewModelStoreOwner throws instead of falling back to the fragment.
     */
    override fun invoke(): Any = when (switchId) {
        // Fragment cases: use the owner's default factory when it has one, else the fragment's own.
        0 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment).defaultViewModelProviderFactory
        1 -> {
            val holder = receiver as ProgressHolder
            val progressState = holder.progressState as ProgressState
            val mapper = holder.mapper
            val target = capture
            val position = mapper.positionOf(target)
            // A NaN position leaves offset, velocity and target as they are. The current value is
            // still updated below either way.
            if (!position.isNaN()) {
                val owner = progressState.holder
                (owner.offsetState as FloatState).update(position)
                (owner.velocityState as FloatState).update(0.0f)
                // The offset is written and velocity zeroed before the target is cleared, so that
                // no stale target is left once the offset is set.
                holder.updateTarget(null)
            }
            holder.updateCurrent(target)
            Unit
        }
        2 -> {
            val state = receiver as DrawerState
            // The close coroutine is launched only if the anchored state accepts Closed. The
            // result is true whether or not it was launched.
            if (state.anchoredState.confirmValueChange(DrawerValue.Closed) as Boolean) {
                val coroutine = ClosedCoroutine(state, null)
                (capture as CoroutineScope).launch(block = coroutine)
            }
            true
        }
        3 -> {
            val sourceState = capture as ScopedState
            val current = sourceState.current
            val selection = receiver as Selection
            // Choosing the current selection again changes nothing and sends no invalidation.
            if (selection != current) {
                MutableCollections.removeMatching(sourceState.items, ValueSetter(selection, 1))
                val holder = sourceState.holder
                if (holder != null) {
                    val listener = holder.listener
                    // The listener is notified only after the matching items are removed, so it
                    // sees the reduced collection.
                    listener?.invalidate(holder, null)
                }
            }
            Unit
        }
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
        15 -> {
            val context = receiver as Context
            val stateFlowKeyName = (capture as DataStoreName).name
            // A name of "settings" resolves to filesDir/datastore/settings.preferences_pb.
            val fileName = "datastore/" + "$stateFlowKeyName.preferences_pb"
            // Using the application context gives the same path whatever kind of Context is passed
            // in.
            File(context.applicationContext.filesDir, fileName)
        }
        16 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.media.combined.feed.ui.CombinedFeedFragment).defaultViewModelProviderFactory
        17 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.classsectionmenu.ChangeRoomsClassFragment).defaultViewModelProviderFactory
        18 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.forms.ui.details.RoomsFormsDetailsFragment).defaultViewModelProviderFactory
        19 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment).defaultViewModelProviderFactory
        20 -> {
            val receiverWithAction = capture as PendingAction
            val key = receiverWithAction.key
            (receiver as ItemSaver).save(key, receiverWithAction.source, receiverWithAction.flag, true)
            Unit
        }
        21 -> {
            // Walks the set's metadata groups of 8 slots and removes every occupied slot's key.
            var batchIndex: Int
            val set: ObjectSet = receiver as MutableObjectSet
            val slots = set.keys
            val masks = set.metadata
            // The last metadata word is not visited, so a set with fewer than two metadata words
            // removes nothing.
            val lastIndex = masks.size - 2
            if (lastIndex >= 0) {
                batchIndex = 0

                while (true) {
                    var maskWord = masks[batchIndex]
                    // A group is skipped when this test shows it has no occupied slot.
                    if (maskWord.inv().shl(7).and(maskWord).and(-9187201950435737472L) != -9187201950435737472L) {
                        // This is 8 for every group before lastIndex and 7 for the group at
                        // lastIndex. For example, with batchIndex 3 and lastIndex 3, the inverted
                        // difference is -1, its top bit gives 1, and the limit is 7.
                        val slotLimit = 8 - (batchIndex - lastIndex).inv().ushr(31)
                        var offset = 0

                        while (offset < slotLimit) {
                            // A low byte below 128 marks an occupied slot. Each shift by 8 brings
                            // the next slot's byte down.
                            if (maskWord.and(255L) < 128L) {
                                // Group 2, offset 3 reads slot 2 * 8 + 3 = 19.
                                val key = slots[(batchIndex shl 3) + offset]
                                ((capture as ItemRegistry) as ItemRemover).remove(key)
                            }

                            maskWord = maskWord shr 8
                            ++offset
                        }

                        // A limit below 8 only happens at lastIndex, so the loop ends there.
                        if (slotLimit != 8) {
                            break
                        }
                    }

                    if (batchIndex == lastIndex) {
                        break
                    }

                    ++batchIndex
                }
            }
            Unit
        }
        22 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.media.organization.ui.ChangeOrganizationFavoritesFragment).defaultViewModelProviderFactory
        23 -> {
            val stackCapture = capture as Throwable
            // The first line of the printed trace is dropped and the remaining lines are rejoined
            // with newlines.
            val requestedFrom = CollectionFunctions.dropFirst(
                TextFunctions.splitLines(StackTraceHelper.loggableStackTrace(stackCapture)),
            ).joinToString("\n")
            // Locale.US keeps the message format the same on every device locale.
            String.format(
                Locale.US,
                "SDK instance with name %s is not found, returning no-op implementation. Please make sure to call Datadog.initialize([instanceName]) before getting the instance. SDK instance was requested from:\n%s",
                receiver as String,
                requestedFrom,
            )
        }
        24 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.classwork.ui.ClassworkListFragment).defaultViewModelProviderFactory
        25 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.media.home.ui.HomeFragment).defaultViewModelProviderFactory
        26 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.media.dining.ui.DiningFragment).defaultViewModelProviderFactory
        27 -> (capture.let { it as Lazy<*> }.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as com.branelor.selectionbottomdialog.SelectionBottomSheetDialog).defaultViewModelProviderFactory
        28 -> {
            // Only the host part of the URL is suggested, without scheme, port or path.
            val host = (capture as URL).host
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
