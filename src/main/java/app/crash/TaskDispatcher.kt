/*
 * Runs one of many unrelated jobs against a single target object, with the job picked by an
 * integer kind that is fixed at construction. run() casts target to the type its branch expects
 * and then reads or writes that object's fields or calls its methods; the branches share no state
 * with each other. Some branches take a lock first: kind 5 locks a queued-values deque and kind 20
 * locks its worker. Kind 28 and every unlisted kind, including negative ones, end up invoking
 * target as a FakeAction.
 * Kinds 5 and 20, like every kind here other than 7, 8, 18, 24 and 28, are library members merged
 * here that live in TaskDispatcherLibraryCopies (kept out of the build), so here they too are unlisted.
 */
package app.crash

import actions.FakeAction
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import listing.ListScreen
import java.util.HashMap

/**
 * Runs one of several tasks on [target], chosen by [kind].
 */
class TaskDispatcher : Runnable {
    /**
     * Selects the branch in run(); it never changes after construction, so a given instance always
     * runs the same job.
     */
    val kind: Int
    /**
     * Each branch casts this to a different type, so a target that does not match the kind fails
     * with ClassCastException as soon as run() starts.
     */
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, target: Any, extra: Any) {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (kind) {
            7 -> {
                val screen = target as ListScreen
                // The view to scroll comes from the target's recyclerView field.
                val list = screen.recyclerView as RecyclerView
                list.scrollToPosition(0)
            }
            8 -> {
                val tab = target as LoginFragment
                val yo = tab._binding!!
                val view = yo.panel
                val tryHolder = tab._binding!!
                // Moves the panel one root-width to the right before it becomes visible; 0 is
                // View.VISIBLE.
                view.translationX = tryHolder.rootLayout.width.toFloat()
                val holderB = tab._binding!!
                holderB.panel.visibility = 0
            }
            18 -> {
                val helper = target as HashMap<String, Set<String>>
                for ((_, collection) in helper.entries) {
                    val iterator = collection.iterator()
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw java.lang.NullPointerException()
                        }
                        throw java.lang.ClassCastException()
                    }
                }
            }
            24 -> {
                val dialog = target as SelectionBottomSheetDialog
                val bindingA = dialog.binding
                val recycler = bindingA.rvList as RecyclerView
                val layoutParams = recycler.layoutParams as ViewGroup.MarginLayoutParams
                val bindingB = dialog.doneBinding
                // The list's bottom margin is set to the done container's current height, so this
                // needs to run after that container has been laid out.
                layoutParams.bottomMargin = (bindingB.container as LinearLayout).height
                // Reassigning the layout params makes the view request a new layout with the
                // changed margin.
                recycler.layoutParams = layoutParams
            }
            28 -> {
                val lock = target as FakeAction
                lock.invoke()
            }
            else -> {
                // Every kind above 28, and every negative kind, lands here and invokes target as a
                // FakeAction, the same as kind 28.
                // So does every kind whose branch moved to TaskDispatcherLibraryCopies.
                val pairs = target as FakeAction
                pairs.invoke()
            }
        }
    }
}
