package com.branelor.rooms.streams.provider.domain.models

/**
 * A post of a class stream: who wrote it, what kind of post it is and its message.
 * [threadTitle] names the thread the post belongs to.
 */
data class StreamPost(
    val id: String,
    val kind: Kind,
    val author: StreamAuthor,
    val message: StreamMessage,
    val threadTitle: String,
    val pinned: Boolean,
) {
    enum class Kind {
        ANNOUNCEMENT,
        ASSIGNMENT,
        ANNOUNCEMENT_TAGGED,
        UNKNOWN,
    }
}

/**
 * The author of a stream post.
 */
data class StreamAuthor(
    val firstName: String,
    val lastName: String,
    val photo: String,
)
