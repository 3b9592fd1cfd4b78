/*
 * Shows the paged DetailItem notes, inflating each row from item_student_note and finding its five
 * views once when the holder is made. Each bind copies one note's text into those views and sets
 * the reply control's visibility and click. DIFF lets paging decide which rows to keep and which
 * to redraw when a new page list arrives.
 */
package app.notes.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.R

/**
 * The pages of a student's behavior notes, one row per note; with [onReply], each row's reply
 * control replies to its note.
 */
class StudentNotesAdapter(private val onReply: ((DetailItem) -> Unit)?) : PagingDataAdapter<DetailItem, StudentNotesAdapter.NoteViewHolder>(DIFF) {

    class NoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the layout lacks the id, so a missing view fails when the
         * holder is made rather than during a bind.
         */
        val title: TextView = view.requireViewById(R.id.tvNoteTitle)
        val author: TextView = view.requireViewById(R.id.tvNoteAuthor)
        val date: TextView = view.requireViewById(R.id.tvNoteDate)
        val body: TextView = view.requireViewById(R.id.tvNoteBody)
        val reply: View = view.requireViewById(R.id.btnReplyNote)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder =
        NoteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_student_note, parent, false))

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        // A null item is a placeholder for a note not yet loaded, and the row is left unbound.
        val item = getItem(position) ?: return
        holder.title.text = item.title
        holder.author.text = item.author.name
        holder.date.text = item.date
        holder.body.text = item.body
        holder.reply.visibility = if (onReply == null) View.GONE else View.VISIBLE
        // The listener is set again on every bind so that a recycled holder replies to the note it
        // shows now, not to an earlier one.
        holder.reply.setOnClickListener { onReply?.invoke(item) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<DetailItem>() {
            // Matching by id keeps a row in place when its note's text changes.
            override fun areItemsTheSame(oldItem: DetailItem, newItem: DetailItem) = oldItem.id == newItem.id
            // Full data class equality includes isEven, so the same note moving from an even to an
            // odd position is redrawn.
            override fun areContentsTheSame(oldItem: DetailItem, newItem: DetailItem) = oldItem == newItem
        }
    }
}
