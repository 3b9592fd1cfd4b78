/*
 * Routes each collected value through one transformation picked by caseIndex and passes the result
 * to the delegate collector. The index is fixed at construction, so every emit on an instance
 * takes the same branch. Some branches only filter, dropping values without emitting, while others
 * map a value to a field, a flag, a count, a sum or an outcome. Every branch except 0 casts value
 * without checking its type, so a value of an unexpected type fails with a cast exception instead
 * of being skipped.
 */
package app.chat.flows

import android.support.v4.media.session.b_2
import chatstatus.ChatStatus
import chatutils.ChatUtils
import com.branelor.chat.provider.domain.models.Message
import counted.CountedItem
import duration.DurationValue
import flagstate.FlagState
import items.DividerItem
import items.TimedItem
import kotlinx.coroutines.flow.FlowCollector
import mapper.ChatMapper
import outcome.DataOutcome
import outcome.EmptyOutcome
import outcome.Outcome
import request.ChatRequest

/**
 * Transforms or filters each collected value according to [caseIndex]
 * and forwards the result to [delegate].
 */
class SuspendCaseRouter(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val caseIndex: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Indexes 1, 11 and 15, and any value outside 0 to 18, have no branch of their own and
        // fall through to else.
        when (caseIndex) {
            0 -> {
                // Values of any other type are silently dropped, so the delegate only ever
                // receives ModuleRegistry instances.
                if (value is ModuleRegistry) {
                    delegate.emit(value)
                }
            }
            2 -> {
                // When dataOrNull yields null, the safe call hands null to b_2.E instead of
                // throwing.
                val isProxyContact = b_2.E(
                    (ChatUtils.dataOrNull(value as Outcome<*>) as ChatStatus?)?.primaryFlag
                )
                // The second flag is always false in this branch.
                val result = FlagState(isProxyContact, false)
                delegate.emit(result)
            }
            3 -> {
                // Only a list of exactly one element gives true, so an empty list and a list of
                // two elements both give false.
                val isSelected = (value as List<*>).size == 1
                delegate.emit(isSelected)
            }
            4 -> {
                val selectedItems = (value as List<DividerItem>)
                    .filter { it.isSelected }
                delegate.emit(selectedItems)
            }
            5 -> {
                val disabledScreenOrientation = b_2.E(
                    (ChatUtils.dataOrNull(value as Outcome<*>) as ChatStatus?)?.primaryFlag
                )
                delegate.emit(disabledScreenOrientation)
            }
            6 -> {
                val indexOfLast = (value as DurationValue).value
                delegate.emit(indexOfLast)
            }
            7 -> {
                val svgElement = (value as DividerItem).details.text
                delegate.emit(svgElement)
            }
            8 -> {
                val originalTitle = (value as DividerItem).id
                delegate.emit(originalTitle)
            }
            9 -> {
                val pane = (value as TimedItem).id
                delegate.emit(pane)
            }
            10 -> {
                val method = (value as TimedItem).id
                delegate.emit(method)
            }
            12 -> {
                // A pair whose second part is null emits nothing, so no null ever reaches the
                // delegate from this branch.
                val lifecycle = (value as Pair<*, *>).second
                if (lifecycle != null) {
                    delegate.emit(lifecycle)
                }
            }
            13 -> {
                var inputNoSelection: Outcome<*> = ChatMapper.toOutcome(value as ChatRequest)
                // A data outcome holding an empty list is reported as empty.
                if (inputNoSelection !is EmptyOutcome) {
                    // Any outcome that is neither EmptyOutcome nor DataOutcome stops the flow with
                    // this exception.
                    if (inputNoSelection !is DataOutcome<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The data must be a List here, or the cast fails.
                    if ((inputNoSelection.data as List<*>).isEmpty()) {
                        inputNoSelection = EmptyOutcome()
                    }
                }
                delegate.emit(inputNoSelection)
            }
            14 -> {
                // Unlike case 13, a data outcome holding an empty list is passed on unchanged.
                val mapped = ChatMapper.toOutcome(value as ChatRequest)
                delegate.emit(mapped)
            }
            16 -> {
                val belongsToRoot = value as Boolean
                // Only true is forwarded, and false is dropped.
                if (belongsToRoot) {
                    delegate.emit(value)
                }
            }
            17 -> {
                // The result is true if either flag is set, and with no status the null goes to
                // b_2.F.
                val hasDeletedMembers = b_2.F(
                    (ChatUtils.dataOrNull(value as Outcome<*>) as ChatStatus?)?.let { state ->
                        state.primaryFlag || state.secondaryFlag
                    }
                )
                delegate.emit(hasDeletedMembers)
            }
            18 -> {
                // For example, counts of 2, 3 and 5 emit 10, and an empty list emits 0.
                var sum = 0
                for (image in (value as List<CountedItem>)) {
                    sum += image.count
                }
                delegate.emit(sum)
            }
            else -> {
                // Derives its value the same way as case 5.
                val hasRoster = b_2.E(
                    (ChatUtils.dataOrNull(value as Outcome<*>) as ChatStatus?)?.primaryFlag
                )
                delegate.emit(hasRoster)
            }
        }
    }
}
