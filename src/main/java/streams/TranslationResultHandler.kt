/*
 * Reacts to stream item events in the fragment by setting the translating indicator, showing a
 * snackbar and refreshing the affected row. An update hides the indicator, announces success with
 * the item's language name and redraws that post's row if the adapter still holds it. An error
 * only hides the indicator, and any other event shows it.
 */
package streams

import android.view.View
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.spartanburgsc.R
import databinding.FragmentStreamsBinding
import events.StreamItemError
import events.StreamItemEvent
import events.StreamItemUpdate
import ui.showSnackbar

class TranslationResultHandler(
    private val binding: FragmentStreamsBinding,
    private val streamsFragment: StreamsFragment,
) {

    suspend fun collect (data: StreamItemEvent) {
        var isSuccess = false
        var isError = false

        when (data) {
            is StreamItemUpdate -> {
                isSuccess = true
                val streamUI = data.item

                with(binding) {

                    translatingAvatar.visibility = View.GONE
                    val translationMessage = streamsFragment.resources
                        .getString(R.string.success_translating_post)
                        .format(streamUI.language.displayName)

                    root.showSnackbar(translationMessage)

                    val adapter = streamsFragment.adapter

                    // The search runs over the adapter's current snapshot, and indexOfFirst
                    // returns -1 when the post is no longer loaded, in which case no row is
                    // redrawn.
                    adapter.snapshot().indexOfFirst { it?.postId() == streamUI.postId() }.let { position ->

                        if (position >= 0) {
                            // The item at that position is compared again before notifying, so a
                            // row is redrawn only if it still holds the same post.
                            adapter.peek(position)?.let { adapterStreamItem ->

                                if (adapterStreamItem.postId() == streamUI.postId()) {
                                    adapter.notifyItemChanged(position)
                                }

                            }
                        }
                    }
                }
            }

            is StreamItemError -> {
                isError = true

            }
            else -> {
                data.payload()
            }

        }
        // An update already hid the indicator above. When neither flag is set, as with a loading
        // event, the indicator is shown.
        if (!isError && !isSuccess) {
            binding.translatingAvatar.visibility = View.VISIBLE
        } else if (isError) {
            binding.translatingAvatar.visibility = View.GONE
        }

    }

}
