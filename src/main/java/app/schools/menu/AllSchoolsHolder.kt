package app.schools.menu

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubscribeSchoolItemBinding

/**
 * A row of the subscribe list; it keeps the view model so its check box can read the
 * favourites.
 */
class AllSchoolsHolder(
    val viewModel: SchoolsMenuViewModel,
    val binding: SubscribeSchoolItemBinding,
) : RecyclerView.ViewHolder(binding.root)
