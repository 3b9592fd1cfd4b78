/*
 * Holds a teacher row's binding, using its root as the item view.
 */
package app.classinfo

import androidx.recyclerview.widget.RecyclerView
import binding.TeacherItemBinding

class TeacherViewHolder(val binding: TeacherItemBinding) : RecyclerView.ViewHolder(binding.root)
