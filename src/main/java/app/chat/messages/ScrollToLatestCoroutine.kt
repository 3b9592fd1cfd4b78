/*
 * Handles each new PagingData for the messages list: it submits the data to the fragment's
 * adapter, then on the first pass opens the thread named in the fragment arguments and consumes
 * those arguments. Finally it may post DispatchRunnable type 7 on the recycler view when the list
 * sits near its top.
 */
package app.chat.messages

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.ui.MessagesListFragment
import databinding.MessagesListBinding
import kotlinx.coroutines.launch
import runnables.DispatchRunnable

class ScrollToLatestCoroutine(
    val messagesListFragment: MessagesListFragment,
    val manager: LinearLayoutManager,
    val binding: MessagesListBinding
) : suspend (PagingData<Any>) -> Unit {

    override suspend fun invoke(pagingData: PagingData<Any>) {
        messagesListFragment.adapter.submitData(pagingData)

        val viewModel = messagesListFragment.viewModel
        val chatThreadId = messagesListFragment.arguments?.getString("chatThreadId")
        val sourceString = messagesListFragment.arguments?.getString("ui_source")

        if (chatThreadId != null) {
            viewModel.viewModelScope.launch(block = OpenThreadCoroutine(viewModel, chatThreadId, sourceString, null))
        }

        // Clearing and then nulling the arguments makes the open-thread step one-shot, because
        // later invocations read null ids and skip the launch.
        messagesListFragment.arguments?.clear()

        messagesListFragment.arguments = null
        if (messagesListFragment.shouldScrollToLatest) {
            // Position of the first completely visible item, -1 when there is none
            val position = manager.findFirstCompletelyVisibleItemPosition()

            // Positions -1 through 3 pass this check and 10 does not, so the runnable is posted
            // only when no item is fully visible or the first fully visible one is near the top.
            if (position <= 3) {
                (binding.recyclerView as RecyclerView).post(DispatchRunnable(7, binding))
            }
        }
    }
}
