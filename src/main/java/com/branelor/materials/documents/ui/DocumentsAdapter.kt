package com.branelor.materials.documents.ui

import actions.DocumentAction
import actions.FileOpenAction
import actions.OpenBottomSheetAction
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.materials.documents.ui.models.DocumentsFileUI

/**
 * The files of the documents screen, one name per row: a tap opens the file, a long tap its
 * options sheet; both go to [onAction]. A tap on a subfolder's row opens it through [onFolder].
 */
class DocumentsAdapter(private val onAction: (DocumentAction) -> Unit, private val onFolder: (Int) -> Unit) :
    ListAdapter<DocumentsFileUI, DocumentsAdapter.ViewHolder>(DIFF) {

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
    ) {
        val name: TextView = itemView.requireViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = getItem(position)
        holder.name.text = file.name
        holder.itemView.setOnClickListener {
            if (file.mimeType == DocumentsFileUI.FOLDER) onFolder(file.id.toInt()) else onAction(FileOpenAction(file))
        }
        // A subfolder's row has no file to download, open or share, so no options sheet.
        holder.itemView.setOnLongClickListener {
            if (file.mimeType != DocumentsFileUI.FOLDER) onAction(OpenBottomSheetAction(file))
            file.mimeType != DocumentsFileUI.FOLDER
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<DocumentsFileUI>() {
            override fun areItemsTheSame(oldItem: DocumentsFileUI, newItem: DocumentsFileUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: DocumentsFileUI, newItem: DocumentsFileUI) = oldItem == newItem
        }
    }
}
