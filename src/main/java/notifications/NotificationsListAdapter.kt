package notifications

import androidx.recyclerview.widget.RecyclerView
import app.recycler.update.RecyclerUpdateObserver

/**
 * A list adapter that holds back the list's saved state (such as its scroll position) until its
 * first items arrive, so the state is not restored onto an empty list.
 */
abstract class NotificationsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var userSetRestorationPolicy = false

    /** The observers of this adapter's data. */
    val adapter = DataObservers()

    init {
        super.setStateRestorationPolicy(StateRestorationPolicy.PREVENT)
        registerAdapterDataObserver(RecyclerUpdateObserver(8, this))
    }

    override fun setStateRestorationPolicy(strategy: StateRestorationPolicy) {
        userSetRestorationPolicy = true
        super.setStateRestorationPolicy(strategy)
    }

    inner class DataObservers {
        fun unregisterObserver(observer: RecyclerView.AdapterDataObserver) {
            unregisterAdapterDataObserver(observer)
        }
    }

    companion object {
        /** Lets the saved state be restored, unless a restoration policy was set explicitly. */
        @JvmStatic
        fun detach(listener: NotificationsListAdapter) {
            if (listener.stateRestorationPolicy == StateRestorationPolicy.PREVENT && !listener.userSetRestorationPolicy) {
                listener.stateRestorationPolicy = StateRestorationPolicy.ALLOW
            }
        }
    }
}
