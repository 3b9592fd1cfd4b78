/*
 * Navigation action from the news details screen to the gallery, carrying an image array and a
 * start index that the arguments getter puts into a new Bundle on each read.
 */
package app.news.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.spartanburgsc.R

data class ActionNewsDetailsToGallery(
  val `images`: Array<String>?,
  val `position`: Int
) : NavDirections {
  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putStringArray("images", this.`images`)
      result.putInt("position", this.`position`)
      return result
    }

  override val actionId: Int = R.id.action_newsDetailsFragment_to_Gallery

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ActionNewsDetailsToGallery

    if (images != other.images) return false
    if (position != other.position) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash folds the array contents first and then the position, so null images and position 2
    // give 0 * 31 + 2 = 2.
    var result = images?.contentHashCode() ?: 0
    result = 31 * result + position
    return result
  }

  override fun toString(): String =
    "ActionNewsDetailsFragmentToGallery(images=" + images.contentToString() + ", position=" + position + ")"
}
