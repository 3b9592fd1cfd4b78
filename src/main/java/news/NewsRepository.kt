package news

import N7.Outcome
import app.main.splash.StartupRepository
import newsdata.NewsArticlesResponse

/**
 * The news articles of the tenant that the start loaded, from the school backend. A failed call
 * gives a failure.
 */
class NewsRepository(
    private val api: NewsApi,
    private val startupRepository: StartupRepository,
) : GetNewsArticlesUseCase {

    override suspend fun invoke(menuId: Long?, page: Int, size: Int): Outcome<NewsArticlesResponse> =
        startupRepository.tenantCall { api.getNews(it, menuId, page, size) }
}
