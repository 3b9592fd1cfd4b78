/*
 * Binds the stream's paged posts, each a HeaderItem, into rows inflated from item_stream_post.
 * PagingDataAdapter hands items to onBindViewHolder, which reads isTranslated to choose between
 * the original and translated texts and the translate button's label. It routes taps to
 * StreamsFragmentHandler kinds 2 and 0, and to TranslateStreamItemCollector in the fragment's view
 * lifecycle scope. SamePost matches rows by postId and treats a row as changed unless the same
 * instance comes back.
 */
package streams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch
import model.HeaderItem
import model.StreamItem

/**
 * The posts of the stream: a row shows the post's title and text, or their translations while the
 * post is translated, its attachments (a tap downloads them) and its translate button; a tap on an
 * assignment post opens the assignment.
 */
class StreamsAdapter(private val fragment: StreamsFragment) : PagingDataAdapter<HeaderItem, StreamsAdapter.PostHolder>(SamePost) {

    class PostHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PostHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_stream_post, parent, false))

    override fun onBindViewHolder(holder: PostHolder, position: Int) {
        /**
         * getItem gives null for a position that is not loaded yet; the row then keeps what its
         * recycled views last showed.
         */
        val item = getItem(position) ?: return
        val view = holder.view
        view.requireViewById<TextView>(R.id.streamPostTitle).text = if (item.isTranslated) item.translatedTitle else item.title
        view.requireViewById<TextView>(R.id.streamPostText).text = if (item.isTranslated) item.translatedText else item.text
        view.requireViewById<TextView>(R.id.streamPostAttachments).run {
            text = item.attachments.joinToString { it.name }
            // With no attachments the joined text is empty and the view is hidden.
            visibility = if (item.attachments.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { StreamsFragmentHandler(fragment, 2)(item.attachments) }
        }
        view.requireViewById<TextView>(R.id.streamPostTranslate).run {
            setText(if (item.isTranslated) R.string.streams_show_original else R.string.streams_translate)
            setOnClickListener {
                // Launched in the view lifecycle scope, so the collection is cancelled once the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch { TranslateStreamItemCollector(fragment.viewModel, item).collect(this) }
            }
        }
        /**
         * Set to null for other items so that a recycled row does not keep an earlier StreamItem's
         * tap.
         */
        view.setOnClickListener(if (item is StreamItem) View.OnClickListener { StreamsFragmentHandler(fragment, 0)(item) } else null)
    }

    private object SamePost : DiffUtil.ItemCallback<HeaderItem>() {
        override fun areItemsTheSame(oldItem: HeaderItem, newItem: HeaderItem) = oldItem.postId() == newItem.postId()

        /**
         * Identity, not equals: a rebuilt item counts as changed and rebinds even when all its
         * fields are equal.
         */
        override fun areContentsTheSame(oldItem: HeaderItem, newItem: HeaderItem) = oldItem === newItem
    }
}
