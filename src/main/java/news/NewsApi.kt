package news

import newsdata.NewsArticlesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The school backend's news articles: one page of the news section, or of one of its menus.
 */
interface NewsApi {
    @GET("tenants/{tenantId}/news")
    suspend fun getNews(
        @Path("tenantId") tenantId: Int,
        @Query("menu_id") menuId: Long?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<NewsArticlesResponse>
}
