package app.recycler.update

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares list items for a list adapter's diffing.
 */
typealias AdapterConfig = DiffUtil.ItemCallback<Any>
