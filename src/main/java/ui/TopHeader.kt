package ui

/**
 * The sections of the rooms screen's header that a tab can open.
 */
enum class TopHeader {
    TOP_HEADER,
}
