/*
 * Row holder for the schools menu, keeping the row binding and its owning adapter.
 */
package app.schools.menu

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SchoolsMenuItemBinding

class SchoolItemViewHolder(
    val adapter: SchoolsMenuAdapter,
    val binding: SchoolsMenuItemBinding,
) : RecyclerView.ViewHolder(binding.root)
