/*
 * Routes adapter change notifications to one of several reactions picked by the integer kind fixed
 * at construction. For kind 0 the target is a RecyclerView: each range event becomes an update op
 * added to the helper's pending list, its type bit is or-ed into updateTypes, and only the first
 * op of a batch calls scheduleUpdate. Kinds 5 and 9 send every change, range and deferred event to
 * the target's setActive(true) or run(). Several other kinds scroll a list to the top after an
 * insertion at position 0 or a move.
 */
package app.recycler.update

import androidx.recyclerview.widget.RecyclerView
import animation.AnimationCallback
import containers.ListContainer
import lists.ListHolder
import lists.ListSection
import notifications.NotificationsListAdapter
import scrolling.ScrollingList
import work.PendingWork

/**
 * Adapter data observer whose reaction is selected by [kind]: kind 0 queues the changes on the
 * [RecyclerView] held in [target], the other kinds act on the object held in [target].
 */
class RecyclerUpdateObserver(
    val kind: Int,
    val target: Any?,
) : AdapterDataObserver() {

    /**
     * Layout is requested directly only when the helper has no pending updates.
     */
    override fun onChanged() {
        when (kind) {
            // RecyclerView
            0 -> {
                val rv = target as RecyclerView
                rv.k(null)
                rv.H0.structureChanged = true
                rv.a0(true)
                if (!rv.E.hasPendingUpdates()) rv.requestLayout()
            }
            5 -> (target as AnimationCallback).setActive(true)
            9 -> (target as PendingWork).run()
            else -> Unit
        }
    }

    /**
     * Empty ranges are ignored, so an itemCount of 0 queues nothing and schedules nothing.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        when (kind) {
            0 -> {
                val rv = target as RecyclerView
                rv.k(null)
                val helper = rv.E
                if (itemCount >= 1) {
                    // Update op types: 1 insert, 2 remove, 4 change, 8 move
                    val pending = helper.pendingUpdates as ArrayList<Any?>
                    pending.add(helper.newUpdateOp(payload, 4, positionStart, itemCount))
                    helper.updateTypes = helper.updateTypes or 4
                    // Only the op that makes the list non-empty schedules work, so three changes
                    // queued before the next pass give a size of 3 and a single scheduleUpdate
                    // call.
                    if (pending.size == 1) scheduleUpdate()
                }
            }
            // Kind 5 sends every range event through onChanged, which calls setActive(true) on the
            // target.
            5 -> onChanged()
            9 -> (target as PendingWork).run()
            else -> super.onItemRangeChanged(positionStart, itemCount, payload)
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        when (kind) {
            0 -> {
                val rv = target as RecyclerView
                rv.k(null)
                val helper = rv.E
                if (itemCount >= 1) {
                    val pending = helper.pendingUpdates as ArrayList<Any?>
                    pending.add(helper.newUpdateOp(null, 1, positionStart, itemCount))
                    helper.updateTypes = helper.updateTypes or 1
                    if (pending.size == 1) scheduleUpdate()
                }
            }
            5 -> onChanged()
            9 -> (target as PendingWork).run()
            // These kinds react only to insertions at the top: an insertion at 0 scrolls to 0,
            // while one at 5 does nothing.
            1 ->
                if (positionStart == 0) ((target as ListHolder).recyclerView as RecyclerView).scrollToPosition(0)
            // Kinds 7 and 3 jump straight to the top, while kinds 6 and 4 below scroll there
            // smoothly.
            7, 3 ->
                if (positionStart == 0) ((target as ListContainer).recyclerView as RecyclerView).scrollToPosition(0)
            6 ->
                if (positionStart == 0) ((target as ListSection).recyclerView as RecyclerView).smoothScrollToPosition(0)
            4 ->
                if (positionStart == 0) ((target as ScrollingList).recyclerView as RecyclerView).smoothScrollToPosition(0)
            // Kind 8 unregisters this observer from the adapter, so later events from that adapter
            // no longer reach it.
            8 -> {
                val listener = target as NotificationsListAdapter
                NotificationsListAdapter.detach(listener)
                listener.adapter.unregisterObserver(this)
            }
            else -> Unit
        }
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        when (kind) {
            0 -> {
                val rv = target as RecyclerView
                rv.k(null)
                val helper = rv.E
                if (itemCount >= 1) {
                    val pending = helper.pendingUpdates as ArrayList<Any?>
                    pending.add(helper.newUpdateOp(null, 2, positionStart, itemCount))
                    helper.updateTypes = helper.updateTypes or 2
                    if (pending.size == 1) scheduleUpdate()
                }
            }
            5 -> onChanged()
            9 -> (target as PendingWork).run()
            else -> Unit
        }
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int) {
        when (kind) {
            0 -> {
                val rv = target as RecyclerView
                rv.k(null)
                val helper = rv.E
                // A move onto its own position is dropped, and toPosition is passed where the
                // other events pass itemCount.
                if (fromPosition != toPosition) {
                    val pending = helper.pendingUpdates as ArrayList<Any?>
                    pending.add(helper.newUpdateOp(null, 8, fromPosition, toPosition))
                    helper.updateTypes = helper.updateTypes or 8
                    if (pending.size == 1) scheduleUpdate()
                }
            }
            5 -> onChanged()
            9 -> (target as PendingWork).run()
            // Kind 2 scrolls on every move, whatever the two positions are.
            2 -> ((target as ListContainer).recyclerView as RecyclerView).smoothScrollToPosition(0)
            else -> Unit
        }
    }

    override fun onStateRestorationPolicyChanged() {
        if (kind == 0) { // RecyclerView
            val rv = target as RecyclerView
            if (rv.D != null) {
                val snapshot = rv.M
                if (snapshot != null) {
                    // Policy ordinal 1 counts as changed only when the snapshot's count is
                    // positive, ordinal 2 never does, and any other ordinal always does.
                    val changed = when (snapshot.restorationPolicy.ordinal) {
                        1 -> snapshot.count() > 0
                        2 -> false
                        else -> true
                    }
                    if (changed) rv.requestLayout()
                }
            }
        }
    }

    /**
     * Only kinds 5 and 9 react to deferred changes.
     */
    override fun onChangedDeferred() {
        when (kind) {
            5 -> onChanged()
            9 -> (target as PendingWork).run()
            else -> Unit
        }
    }

    /** Posts the queued updates on the next animation frame, or falls back to a layout request. */
    fun scheduleUpdate() {
        val rv = target as RecyclerView
        // Posting needs postUpdatesOnAnimation to be set and both checked flags to be true; if any
        // is false, d0 is set and a layout request is made instead.
        if (postUpdatesOnAnimation && rv.T && rv.S) {
            rv.postOnAnimation(rv.I)
        } else {
            rv.d0 = true
            rv.requestLayout()
        }
    }
}
