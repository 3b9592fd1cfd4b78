package app.selection

/**
 * A question of a form, as the form screen shows it.
 */
interface QuestionUI {
    val id: Int
}
