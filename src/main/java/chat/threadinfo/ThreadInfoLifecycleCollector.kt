/*
 * While the fragment is at least STARTED, passes each attachments value to the adapter;
 * collectLatest cancels an unfinished submit once a newer value arrives.
 */
package chat.threadinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun ThreadInfoFragment.ThreadInfoLifecycleCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.attachments.collectLatest { attachments ->
            attachmentsAdapter.submitData(attachments)
        }
    }
}
