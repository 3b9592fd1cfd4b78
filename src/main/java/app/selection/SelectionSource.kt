package app.selection

/**
 * Why a pick of chat participants was refused: EMPTY while nothing is wrong, MAX_PARTICIPANTS_REACHED
 * when the thread would get more members than allowed.
 */
enum class SelectionSource {
    EMPTY,
    MAX_PARTICIPANTS_REACHED,
}
