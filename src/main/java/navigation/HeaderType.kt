package navigation

/**
 * Which header the main screen shows above a section.
 */
enum class HeaderType {
    NONE,
    TOP_HEADER,
}
