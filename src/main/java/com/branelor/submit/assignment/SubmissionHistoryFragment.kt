/*
 * Lists a student's submissions for one assignment in a RecyclerView backed by a ListAdapter. The
 * view model is created through the app's factory, which wraps the fragment's default one. Work
 * tied to the screen runs only while the view is at least STARTED. Rows reuse the platform
 * two-line list item, with the text on the first line and the hand-in time on the second.
 */
package com.branelor.submit.assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.branelor.app.SchoolApp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.navigation.SubmissionHistoryCollector
import app.navigation.SubmissionHistoryViewModel
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch

/**
 * The submissions a student made for one assignment, opened by ViewSubmissionHistoryAction; its
 * view model comes from the app component.
 */
class SubmissionHistoryFragment : Fragment(R.layout.fragment_submission_history) {

    /**
     * Lazy, so the activity and application are read only on first use after the fragment is
     * attached; requireActivity throws if read earlier.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    /**
     * Kept as the Lazy itself rather than a delegated property, so callers read it through value;
     * the model is made on that first read.
     */
    val viewModel: Lazy<SubmissionHistoryViewModel> = viewModels()

    /** Shows each submission's text and the time it was handed in. */
    val adapter = SubmissionHistoryAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<View>(R.id.rvSubmissionHistory) as RecyclerView).adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the view stops and starts it again when it
            // returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SubmissionHistoryCollector(this@SubmissionHistoryFragment)
            }
        }
    }

    class SubmissionHistoryAdapter : ListAdapter<SubmissionUI, SubmissionHistoryAdapter.Holder>(DIFF) {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * text1 and text2 are the two text views of simple_list_item_2.
             */
            val content = view.findViewById<View>(android.R.id.text1) as TextView
            val submittedAt = view.findViewById<View>(android.R.id.text2) as TextView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val submission = getItem(position)
            holder.content.text = submission.content
            holder.submittedAt.text = submission.submittedAt
        }

        private companion object {
            val DIFF = object : DiffUtil.ItemCallback<SubmissionUI>() {
                // Rows match by id, so a changed submission with the same id is redrawn in place;
                // contents compare by data class equality of all four fields.
                override fun areItemsTheSame(oldItem: SubmissionUI, newItem: SubmissionUI) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: SubmissionUI, newItem: SubmissionUI) = oldItem == newItem
            }
        }
    }
}
