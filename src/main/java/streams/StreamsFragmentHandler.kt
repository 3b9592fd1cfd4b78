/*
 * A function object whose type picks the behaviour: 0 opens an assignment screen from a stream
 * item, 1 may hide the embedded permissions view, and any other type stores attachments and then
 * requests storage write permission. The incoming value is cast without checking to what the
 * branch expects, so a mismatched value throws a ClassCastException.
 */
package streams

import android.net.Uri
import android.view.View
import com.branelor.rooms.streams.ui.StreamsFragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import model.StreamItem
import model.StreamStatus

class StreamsFragmentHandler(
    private val streamsFragment: StreamsFragment,
    private val type: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                val streamItem = value as StreamItem

                // Reviewed or closed assignments open the view route and all others open the
                // submit route. For example, an open, unreviewed item with assignmentId 5 goes to
                // the submit URI ending in assignmentId=5.
                val uriPath = if (streamItem.submission.status == StreamStatus.REVIEWED || streamItem.isClosed()
                    ) "school-app://rooms/assignment/view?assignmentId=${streamItem.assignmentId}"
                    else "school-app://rooms/assignment/submit?assignmentId=${streamItem.assignmentId}"

                NavHostFragment.findNavController(streamsFragment).navigate(
                    NavDeepLinkRequest(Uri.parse(uriPath), null, null)
                )

            }
            1 -> {
                val show = value as Boolean

                // A false value leaves visibility unchanged. This branch never makes the view
                // visible again.
                if (show) {
                    streamsFragment.binding?.permissionEmbedded?.apply {
                        visibility = View.GONE
                    }

                }

            }
            else -> {

                val attachments = value as List<*>
                // The list is cleared before adding, so it holds only this call's attachments when
                // the permission request is launched.
                streamsFragment.pendingAttachments.let { pendingAttachments ->
                    pendingAttachments.clear()
                    pendingAttachments.addAll(attachments)
                }
                streamsFragment.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")

            }
        }

    }
}
