package ui.windows

/**
 * How the window makes room for the soft keyboard: by resizing its content or by panning it.
 */
enum class SoftInputMode {
    ADJUST_RESIZE,
    ADJUST_PAN,
}
