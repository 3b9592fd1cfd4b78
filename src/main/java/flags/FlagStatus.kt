package flags

/**
 * The review status of a flagged chat message, as the server names it.
 */
enum class FlagStatus {
    MESSAGE_FLAG_STATUS_UNSPECIFIED,
}
