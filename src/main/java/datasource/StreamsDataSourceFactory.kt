package datasource

import androidx.paging.PagingSource
import model.HeaderItem
import model.StreamFilter

/**
 * Makes the paging source of a class's stream: a new one for each generation of the list. The
 * sources load the posts of [listType] in class [classId]; after changing either, invalidating
 * [pagingSource] reloads the list.
 */
interface StreamsDataSourceFactory {
    var listType: StreamFilter

    var classId: String?

    /** The source made last. */
    val pagingSource: PagingSource<Int, HeaderItem>?

    fun create(): PagingSource<Int, HeaderItem>
}
