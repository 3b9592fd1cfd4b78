package app.news.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.AvatarImageLoader
import com.branelor.spartanburgsc.R
import binding.ItemNewsBinding
import com.branelor.media.news.ui.model.NewsUI

/**
 * One row of the news list.
 */
class NewsViewHolder(private val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows [news], or an empty row while it has not loaded; a tap on a loaded row passes its
     * article to [onClick]. With [onImages], an article with images shows its first one, and a
     * tap on it passes the article to [onImages].
     */
    fun bind(news: NewsUI?, onClick: (NewsUI) -> Unit, onImages: ((NewsUI) -> Unit)? = null) {
        binding.tvNewsTitle.text = news?.title.orEmpty()
        binding.tvNewsDescription.text = news?.description.orEmpty()
        binding.tvNewsDate.text = news?.publishedAt.orEmpty()
        binding.root.setOnClickListener(news?.let { article -> { onClick(article) } })
        val images = news?.takeIf { onImages != null && it.attachments.isNotEmpty() }
        binding.ivNewsImage.visibility = if (images != null) View.VISIBLE else View.GONE
        if (images != null) AvatarImageLoader.load(binding.ivNewsImage, images.attachments.first(), null, R.drawable.gallery_placeholder)
        binding.ivNewsImage.setOnClickListener(images?.let { article -> { onImages?.invoke(article) } })
    }
}
