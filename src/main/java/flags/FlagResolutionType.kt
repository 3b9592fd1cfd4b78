package flags

/**
 * How a flagged chat message was resolved, as the server names it.
 */
enum class FlagResolutionType {
    RESOLUTION_TYPE_UNSPECIFIED,
}
