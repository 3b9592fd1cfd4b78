/*
 * Navigation directions from the live feed to the gallery graph, carrying an image array and a
 * start position as arguments.
 */
package livefeed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.spartanburgsc.R

data class LiveFeedToGalleryAction(
    val images: Array<String>?,
    val position: Int
) : NavDirections {


    override val actionId: Int = R.id.action_liveFeedFragment_to_gallery_nav_graph


    override val arguments: Bundle
        get() = Bundle().apply {
            putStringArray("images", images)
            putInt("position", position)
        }

    /**
     * contentToString prints the array's elements, or "null", rather than its identity.
     */
    override fun toString(): String =
        "ActionLiveFeedFragmentToGalleryNavGraph(images=" + images.contentToString() + ", position=" + position + ")"
}
