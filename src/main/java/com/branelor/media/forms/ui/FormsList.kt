/*
 * Binds a RecyclerView to the paged forms of a MediaMenuViewModel. showForms creates a
 * FormsV2Adapter, sets it on the list, and feeds it each PagingData from formsPage while the
 * fragment's view lives. The adapter binds each row's title and description and hands a tapped
 * form to its open callback, which here passes it to an UpdateResultHandler.
 */
package com.branelor.media.forms.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.flows.MediaMenuViewModel
import app.main.sections.UpdateResultHandler
import app.ui.diff.MessageDiffCallback
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.formsv2.details.models.FormV2UI
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Lists the forms page's forms (the media menu view model's pages) in [list]; a tapped form opens
 * its details through UpdateResultHandler's form kind.
 */
@JvmOverloads
fun Fragment.showForms(list: RecyclerView, viewModel: MediaMenuViewModel = ViewModelProvider(this)[MediaMenuViewModel::class.java]) {
    // The host activity must be a MainActivity, or the cast throws on a tap; a new handler is
    // built for each tap.
    val adapter = FormsV2Adapter { UpdateResultHandler(requireActivity() as MainActivity, 3)(it) }
    list.adapter = adapter
    // collectLatest drops a submission still in progress when a newer set of pages arrives.
    viewLifecycleOwner.lifecycleScope.launch { viewModel.formsPage.collectLatest(adapter::submitData) }
}

/** The forms page's rows: each form's title and description. */
class FormsV2Adapter(private val open: (FormV2UI) -> Unit) :
    PagingDataAdapter<FormV2UI, FormsV2Adapter.Row>(@Suppress("UNCHECKED_CAST") (MessageDiffCallback(18) as DiffUtil.ItemCallback<FormV2UI>)) {

    class Row(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_form_v2, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        /**
         * getItem gives null for a placeholder that is not loaded yet, and such a row is left
         * untouched.
         */
        val form = getItem(position) ?: return
        holder.itemView.requireViewById<TextView>(R.id.tv_form_title).text = form.title
        holder.itemView.requireViewById<TextView>(R.id.tv_form_description).text = form.description
        holder.itemView.setOnClickListener { open(form) }
    }
}
