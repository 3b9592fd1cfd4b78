/*
 * Navigation directions from the combined feed to the gallery screen, carrying an image array and
 * a start position as bundle arguments.
 */
package T8

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.spartanburgsc.R

class GalleryNavAction(
    public val images: Array<String>?,
    public val position: Int,
) : NavDirections {
    override val actionId: Int = R.id.action_combinedFeed_to_galleryActivity

    /**
     * Built fresh on each read; a null images array is stored as a null entry under the images
     * key.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putStringArray("images", this.images)
            result.putInt("position", this.position)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryNavAction) return false

        // Compares arrays by content rather than identity, so actions with equal images and
        // position are equal, and hashCode follows the same rule.
        if (!images.contentEquals(other.images)) return false
        if (position != other.position) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = images.contentHashCode()
        result = 31 * result + position
        return result
    }

    public override fun toString(): String =
        "ActionCombinedFeedToGalleryActivity(images=${images.contentToString()}, position=$position)"
}
