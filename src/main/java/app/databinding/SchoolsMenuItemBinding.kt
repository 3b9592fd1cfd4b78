package app.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of a schools menu row (layout schools_menu_item): the school's name, the favourite
 * star and the school's logo.
 */
class SchoolsMenuItemBinding(
    val root: ConstraintLayout,
    val itemTitle: TextView,
    val ivFavOrg: AppCompatImageView,
    val ivSchoolAvatar: ImageView,
)
