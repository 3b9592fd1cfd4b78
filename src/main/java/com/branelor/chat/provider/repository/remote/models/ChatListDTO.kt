package com.branelor.chat.provider.repository.remote.models

/**
 * One page of chat threads as the chat API sends it, with the tokens of the pages around it.
 */
data class ChatListDTO(
    val chatThreads: List<ChatThreadDTO>?,
    val nextPageToken: String?,
    val previousPageToken: String?,
    val pageInfo: PageInfo?,
) {
    /**
     * How many threads and pages the whole list has.
     */
    data class PageInfo(
        val totalItems: Long?,
        val totalPages: Long?,
    )
}
