package app.news.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.spartanburgsc.R

/**
 * From the news list to the details of [newsArticle].
 */
data class ActionNewsDetails(val newsArticle: NewsUI) : NavDirections {

    override val actionId: Int = R.id.action_newsFragment_to_newsDetailsDialogFragment

    /**
     * A new Bundle on every read; the key matches NewsDetailsFragmentArgs.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("newsArticle", newsArticle) }
}
