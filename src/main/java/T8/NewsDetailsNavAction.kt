/*
 * Navigation directions from the combined feed to news details, passing one news article as the
 * only bundle argument; equality and hashing follow the article's own equals and hashCode.
 */
package T8

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.spartanburgsc.R
import java.io.Serializable

class NewsDetailsNavAction(
    public val newsArticle: NewsUI,
) : NavDirections {
    override val actionId: Int = R.id.action_combinedFeed_to_newsDetailsFragment

    /**
     * Recomputed on each access, so the article is written into a new Bundle every time.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Chooses the bundle method at runtime from NewsUI's class: Parcelable wins over
            // Serializable, and a type implementing neither makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putParcelable("newsArticle", newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putSerializable("newsArticle", newsArticle as Serializable)
            } else {
                throw UnsupportedOperationException(NewsUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsDetailsNavAction) return false

        if (newsArticle != other.newsArticle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = newsArticle.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionCombinedFeedToNewsDetailsFragment(newsArticle=$newsArticle)"
}
