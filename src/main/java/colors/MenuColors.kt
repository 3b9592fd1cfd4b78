package colors

import androidx.compose.ui.graphics.Color

/** The colours of the media menu, as packed Color values. */
object MenuColors {
    /** The background of a section's row: none, so the rows show the menu's own background. */
    @JvmField
    val sectionBackground: Long = Color.Transparent.value.toLong()
}
