/*
 * Shows schools in the menu sheet as recycled rows. onCreateViewHolder inflates a row and checks
 * that its required children exist. onBindViewHolder fills the avatar, name, selection style and
 * favourite mark from the item and the view model's current school id. It also attaches a click
 * listener that carries the adapter and the school.
 */
package app.schools.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.databinding.SchoolsMenuItemBinding
import app.ui.diff.MessageDiffCallback
import app.forms.details.SchoolClickListener
import app.schools.data.DividerItem
import app.ui.AvatarImageLoader
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.spartanburgsc.R

class SchoolsMenuAdapter(
    val viewModel: SchoolsMenuViewModel,
    val dialog: SchoolsMenuBottomSheetDialog,
) : ListAdapter<DividerItem, SchoolItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * At runtime this cast checks only the ItemCallback class, not the DividerItem type
         * argument.
         */
        @Suppress("UNCHECKED_CAST")
        private val DIFF_CALLBACK = MessageDiffCallback(28) as DiffUtil.ItemCallback<DividerItem>
    }

    override fun onBindViewHolder(holder: SchoolItemViewHolder, position: Int) {
        holder.also { vh ->
            val school = getItem(position)
            vh.binding.also { binding ->
                AvatarImageLoader.load(binding.ivSchoolAvatar, school.imageUrl, null)

                // listOfNotNull drops a null name, so the description falls back to the logo text
                // alone; otherwise it is the name, a space, then the logo text.
                binding.ivSchoolAvatar.contentDescription = listOfNotNull(
                    school.name,
                    binding.root.context.getString(R.string.logo),
                ).joinToString(" ")

                binding.itemTitle.text = school.name
                binding.itemTitle.contentDescription = school.name

                // The row compares against the id read at bind time. The view model starts that id
                // at 0 and sets it to -1 when there is no current school.
                val isSelected = school.id == viewModel.currentSchoolIdFlow.value
                AvatarImageLoader.applySelectedStyle(binding.itemTitle, isSelected)

                binding.ivFavOrg.visibility = if (school.isFavourite) View.VISIBLE else View.GONE

                // A new listener is set on each bind, because a recycled holder would otherwise
                // keep the listener for the school it showed before.
                binding.root.setOnClickListener(SchoolClickListener(29, vh.adapter, school))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolItemViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.schools_menu_item, parent, false)
        // The row layout's root must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val layout = inflater as ConstraintLayout
        val item = ViewBindings.findChildViewById<TextView>(inflater, R.id.itemTitle)
        // Any required child missing from the layout throws here at creation, with its resource
        // name in the message.
        if (item == null) {
            throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(R.id.itemTitle)}")
        }
        val ivFavOrg = ViewBindings.findChildViewById<AppCompatImageView>(inflater, R.id.iv_fav_org)
        if (ivFavOrg == null) {
            throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(R.id.iv_fav_org)}")
        }
        val ivSchoolAvatar = ViewBindings.findChildViewById<ImageView>(inflater, R.id.ivSchoolAvatar)
        if (ivSchoolAvatar == null) {
            throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(R.id.ivSchoolAvatar)}")
        }
        return SchoolItemViewHolder(this, SchoolsMenuItemBinding(layout, item, ivFavOrg, ivSchoolAvatar))
    }
}
