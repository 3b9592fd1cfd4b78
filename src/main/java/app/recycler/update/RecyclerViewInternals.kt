package app.recycler.update

import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Field

/*
 * RecyclerUpdateObserver's kind 0 is RecyclerView's own data observer. It works on RecyclerView
 * members under short names; these give it those members. They are package-private in the
 * library, so they are reached by reflection.
 */

private fun declaredField(owner: Class<*>, name: String): Field =
    owner.getDeclaredField(name).apply { isAccessible = true }

private val recyclerViewClass = RecyclerView::class.java
private val adapterHelperClass = Class.forName("androidx.recyclerview.widget.AdapterHelper")

private val assertNotInLayoutOrScroll =
    recyclerViewClass.getDeclaredMethod("assertNotInLayoutOrScroll", String::class.java).apply { isAccessible = true }
private val processDataSetCompletelyChanged =
    recyclerViewClass.getDeclaredMethod("processDataSetCompletelyChanged", Boolean::class.javaPrimitiveType).apply { isAccessible = true }
private val stateField = declaredField(recyclerViewClass, "mState")
private val structureChangedField = declaredField(RecyclerView.State::class.java, "mStructureChanged")
private val adapterHelperField = declaredField(recyclerViewClass, "mAdapterHelper")
private val hasFixedSizeField = declaredField(recyclerViewClass, "mHasFixedSize")
private val isAttachedField = declaredField(recyclerViewClass, "mIsAttached")
private val updateChildViewsRunnableField = declaredField(recyclerViewClass, "mUpdateChildViewsRunnable")
private val adapterUpdateDuringMeasureField = declaredField(recyclerViewClass, "mAdapterUpdateDuringMeasure")
private val pendingSavedStateField = declaredField(recyclerViewClass, "mPendingSavedState")
private val adapterField = declaredField(recyclerViewClass, "mAdapter")

/** Whether queued adapter updates are posted on the next animation frame. */
internal val postUpdatesOnAnimation: Boolean =
    declaredField(recyclerViewClass, "POST_UPDATES_ON_ANIMATION").getBoolean(null)

/** Throws if the RecyclerView is computing a layout or scrolling. */
internal fun RecyclerView.k(message: String?) {
    assertNotInLayoutOrScroll.invoke(this, message)
}

/** Marks every item as changed after the whole data set changed. */
internal fun RecyclerView.a0(dispatchItemsChanged: Boolean) {
    processDataSetCompletelyChanged.invoke(this, dispatchItemsChanged)
}

/** The RecyclerView's layout state. */
internal val RecyclerView.H0: LayoutState
    get() = LayoutState(stateField.get(this) as RecyclerView.State)

/** The queue of adapter updates waiting for the next layout. */
internal val RecyclerView.E: UpdateQueue
    get() = UpdateQueue(adapterHelperField.get(this)!!)

internal val RecyclerView.T: Boolean
    get() = hasFixedSizeField.getBoolean(this)

internal val RecyclerView.S: Boolean
    get() = isAttachedField.getBoolean(this)

/** Applies the queued updates. */
internal val RecyclerView.I: Runnable
    get() = updateChildViewsRunnableField.get(this) as Runnable

/** Set when adapter updates must be applied during the next measure. */
internal var RecyclerView.d0: Boolean
    get() = adapterUpdateDuringMeasureField.getBoolean(this)
    set(value) = adapterUpdateDuringMeasureField.setBoolean(this, value)

/** The saved state waiting to be restored, if any. */
internal val RecyclerView.D: Any?
    get() = pendingSavedStateField.get(this)

internal val RecyclerView.M: RecyclerView.Adapter<*>?
    get() = adapterField.get(this) as RecyclerView.Adapter<*>?

internal val RecyclerView.Adapter<*>.restorationPolicy: RecyclerView.Adapter.StateRestorationPolicy
    get() = stateRestorationPolicy

internal fun RecyclerView.Adapter<*>.count(): Int = itemCount

internal class LayoutState(private val state: RecyclerView.State) {
    var structureChanged: Boolean
        get() = structureChangedField.getBoolean(state)
        set(value) = structureChangedField.setBoolean(state, value)
}

internal class UpdateQueue(private val helper: Any) {
    val pendingUpdates: ArrayList<*>
        get() = pendingUpdatesField.get(helper) as ArrayList<*>

    /** Bitmask of the op types waiting in the queue. */
    var updateTypes: Int
        get() = existingUpdateTypesField.getInt(helper)
        set(value) = existingUpdateTypesField.setInt(helper, value)

    fun hasPendingUpdates(): Boolean = hasPendingUpdatesMethod.invoke(helper) as Boolean

    fun newUpdateOp(payload: Any?, cmd: Int, positionStart: Int, itemCount: Int): Any =
        obtainUpdateOpMethod.invoke(helper, cmd, positionStart, itemCount, payload)!!

    private companion object {
        val pendingUpdatesField = declaredField(adapterHelperClass, "mPendingUpdates")
        val existingUpdateTypesField = declaredField(adapterHelperClass, "mExistingUpdateTypes")
        val hasPendingUpdatesMethod = adapterHelperClass.getDeclaredMethod("hasPendingUpdates").apply { isAccessible = true }
        val obtainUpdateOpMethod = adapterHelperClass.getDeclaredMethod(
            "obtainUpdateOp",
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java
        ).apply { isAccessible = true }
    }
}
