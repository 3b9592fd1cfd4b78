package newsdata

/**
 * One page of news articles, and how many pages there are.
 */
data class NewsArticlesResponse(
    val newsArticleList: List<NewsArticleDTO>,
    val totalPages: Int,
)

/**
 * A news article as the news API gives it; [attachments] are the URLs of its images.
 */
data class NewsArticleDTO(
    val id: Long,
    val title: String,
    val description: String,
    val content: String,
    val author: String,
    val imageUrl: String?,
    val publishedAt: String,
    val link: String?,
    val section: String?,
    val attachments: List<String>,
)
