package app.news.ui

import androidx.recyclerview.widget.RecyclerView
import binding.ScrollTargetB
import com.branelor.media.news.ui.model.NewsUI

/**
 * One row of the news list.
 */
class NewsViewHolder(private val binding: ScrollTargetB) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows [news], or an empty row while it has not loaded; a tap on a loaded row passes its
     * article to [onClick].
     */
    fun bind(news: NewsUI?, onClick: (NewsUI) -> Unit) {
        binding.tvNewsTitle.text = news?.title.orEmpty()
        binding.tvNewsDescription.text = news?.description.orEmpty()
        binding.tvNewsDate.text = news?.publishedAt.orEmpty()
        binding.root.setOnClickListener(news?.let { article -> { onClick(article) } })
    }
}
