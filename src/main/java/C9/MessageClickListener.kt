package C9

import android.view.View
import app.messages.MessageViewHolder
import app.messages.MessagesAdapter
import com.branelor.notification.center.ui.models.MessageUI

/**
 * Opens the tapped notification-center message: its thread is shown through the adapter's
 * view model. [kind] tells which card the listener was made for.
 */
class MessageClickListener(
    val adapter: MessagesAdapter,
    val holder: MessageViewHolder,
    val message: MessageUI,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.viewModel.showMessageThread(message)
    }
}
