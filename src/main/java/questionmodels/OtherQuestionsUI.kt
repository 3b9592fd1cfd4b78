/*
 * UI models for explanation, date/time, list picker and file upload questions. Answers live in var
 * properties declared in the class body, which data-class equals, hashCode and copy ignore, so a
 * copy starts again with empty date, time or attachments.
 */
package questionmodels

import questiondtos.ListItemDto
import java.util.TimeZone

/** Text to read; [isAnswered] starts true, as there is nothing to answer. */
data class ExplanationQuestionUI(
    override val id: Int, override val title: String, override val description: String,
    override val isFlagged: Boolean, override val position: Int, var isAnswered: Boolean, override val page: Int
) : FormQuestionUI {
    /**
     * Validity is exactly what isAnswered holds; nothing in this class sets it.
     */
    override fun isQuestionValid() = isAnswered
}

/** [dateType] "date" asks only the date, "time" only the time, anything else both. */
data class DateTimeQuestionUI(
    override val id: Int, override val position: Int, override val page: Int, override val title: String,
    override val description: String, val dateType: String, override val isFlagged: Boolean
) : FormQuestionUI {
    /**
     * Empty means not answered; the format is not checked here.
     */
    var date: String = ""

    var time: String = ""

    /**
     * Example: dateType "date" with date filled and time empty is valid; any other dateType, such
     * as "datetime" or "Date" (matching is case-sensitive), needs both.
     */
    override fun isQuestionValid() = when (dateType) {
        "date" -> date.isNotEmpty()
        "time" -> time.isNotEmpty()
        else -> date.isNotEmpty() && time.isNotEmpty()
    }

    /**
     * Read fresh on each call, so a change of the device zone shows up in later answers.
     */
    companion object {
        /** The device's time zone id, sent with time answers. */
        @JvmStatic
        fun timeZone(): String = TimeZone.getDefault().id
    }
}

data class ListPickerQuestionUI(
    override val id: Int, override val title: String, override val description: String,
    override val isFlagged: Boolean, val placeholder: String, val hint: String, var selectedValue: Int?,
    val items: List<ListItemDto>, override val position: Int, override val page: Int
) : FormQuestionUI {
    /**
     * The Int is turned to text before matching, so selectedValue 3 is valid only if an item has
     * value "3"; null is compared as the text "null".
     */
    override fun isQuestionValid() = items.any { it.value == selectedValue.toString() }
}

data class FileUploadQuestionUI(
    override val id: Int, override val title: String, override val description: String,
    override val isFlagged: Boolean, override val position: Int, var isAnswered: Boolean, override val page: Int
) : FormQuestionUI {
    var answerAttachments: ArrayList<UploadedFileUI> = arrayListOf()

    /**
     * Only the attachments count: valid once answerAttachments holds one file.
     */
    override fun isQuestionValid() = answerAttachments.isNotEmpty()
}
