package model

/**
 * The stream's tabs: every post, announcements only or classwork only.
 */
enum class StreamFilter {
    ALL_POSTS,
    ANNOUNCEMENTS,
    CLASSWORK,
}
