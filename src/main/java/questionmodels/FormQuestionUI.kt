package questionmodels

import app.selection.QuestionUI

/**
 * A question of a V2 form as the form screen shows and edits it. [isQuestionValid] tells whether
 * the current answer can be sent.
 */
sealed interface FormQuestionUI : QuestionUI {
    val title: String
    val description: String
    val isFlagged: Boolean
    val position: Int
    val page: Int

    fun isQuestionValid(): Boolean
}

/** A choice of a choice-type question; [isSelected] changes as the user picks. */
data class OptionUI(val id: Int, val title: String, var isSelected: Boolean)

/** A file attached to a file upload answer. */
data class UploadedFileUI(
    val id: String,
    val fileName: String,
    val url: String,
    val mimeType: String,
    val fileSize: Long,
    val createdAt: String,
    val isFlagged: Boolean
)
