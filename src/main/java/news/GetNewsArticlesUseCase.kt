package news

import N7.Outcome
import newsdata.NewsArticlesResponse

/**
 * Gives one page of a news section's articles.
 */
interface GetNewsArticlesUseCase {
    /** Loads page [page] (1-based) of [size] articles of menu [menuId]. */
    suspend operator fun invoke(menuId: Long?, page: Int, size: Int): Outcome<NewsArticlesResponse>
}
