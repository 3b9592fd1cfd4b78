package news

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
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

    override suspend fun invoke(menuId: Long?, page: Int, size: Int): Outcome<NewsArticlesResponse> {
        val tenantId = startupRepository.tenantId ?: return FailureOutcome()
        val response = runCatching { api.getNews(tenantId, menuId, page, size) }.getOrNull()
        val body = response?.body()
        if (response?.isSuccessful != true || body == null) return FailureOutcome()
        return SuccessOutcome(body)
    }
}
