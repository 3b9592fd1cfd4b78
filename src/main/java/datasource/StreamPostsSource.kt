package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.classes.selection.ClassSelectionViewModel
import com.branelor.attachments.ui.models.AttachmentUI
import java.util.Locale
import model.HeaderItem
import model.StreamFilter
import model.StreamItem
import model.StreamStatus
import model.Submission
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import streams.RoomsSubscription
import translation.Translation

/**
 * The rooms backend's class stream: a class's posts page by page, a post's translation and the
 * user's rooms subscription.
 */
interface StreamPostsApi {
    /** Page [page] (from 1) of [limit] posts of class [classId] of [type] (a StreamFilter name). */
    @GET("classes/{classId}/posts")
    suspend fun getPosts(
        @Path("classId") classId: String,
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<StreamPostsPage>

    /** Post [postId] translated from [language]. */
    @POST("posts/{postId}/translation")
    suspend fun translate(@Path("postId") postId: String, @Query("language") language: String): Response<Translation>

    @GET("rooms/subscription")
    suspend fun getSubscription(): Response<RoomsSubscription>
}

/** A page of a class's stream posts and the number of pages there are. */
data class StreamPostsPage(val posts: List<StreamPost>?, val totalPages: Int)

/**
 * A post as the backend sends it; an assignment post names its [assignmentId], the student's
 * submission [status] (a StreamStatus name) and whether it is [closed].
 */
data class StreamPost(
    val id: String,
    val title: String?,
    val text: String?,
    val language: String?,
    val attachments: List<AttachmentUI>?,
    val assignmentId: String?,
    val status: String?,
    val closed: Boolean,
) {
    fun toItem(): HeaderItem {
        val locale = Locale.forLanguageTag(language ?: "en")
        val attachments = attachments.orEmpty()
        return if (assignmentId == null) HeaderItem(id, locale, title.orEmpty(), text.orEmpty(), attachments)
        else StreamItem(id, locale, assignmentId, Submission(StreamStatus.valueOf(status ?: "NOT_SUBMITTED")), closed, title.orEmpty(), text.orEmpty(), attachments)
    }
}

/** The posts of [type] in class [classId], by page number. */
class StreamPostsPagingSource(
    private val api: StreamPostsApi,
    private val classId: String,
    private val type: StreamFilter,
) : PagingSource<Int, HeaderItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HeaderItem> = try {
        val page = params.key ?: 1
        val response = api.getPosts(classId, type.name, page, params.loadSize)
        val body = response.body()
        if (!response.isSuccessful || body == null) LoadResult.Error(IllegalStateException("Stream failed: ${response.code()}"))
        else LoadResult.Page(
            body.posts.orEmpty().map { it.toItem() },
            if (page > 1) page - 1 else null,
            if (page < body.totalPages) page + 1 else null,
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, HeaderItem>): Int? = null
}

/**
 * Makes the stream's sources over [api]: for the class set in [classId], else the class open in
 * the rooms ([classes]).
 */
class RemoteStreamsDataSourceFactory(
    private val api: StreamPostsApi,
    private val classes: ClassSelectionViewModel,
) : StreamsDataSourceFactory {
    override var listType: StreamFilter = StreamFilter.ALL_POSTS

    override var classId: String? = null

    override var pagingSource: PagingSource<Int, HeaderItem>? = null

    override fun create(): PagingSource<Int, HeaderItem> =
        StreamPostsPagingSource(api, classId ?: classes.classDetailState.value.value.id, listType).also { pagingSource = it }
}
