package model

import com.branelor.attachments.ui.models.AttachmentUI
import java.util.Locale

/**
 * A post of a class stream as the list shows it, written in [language]: its [title], [text] and
 * [attachments]. Its translation is kept on the item: [isTranslated] tells whether the translated
 * texts are shown instead of its own.
 */
open class HeaderItem(
    private val id: String,
    val language: Locale,
    val title: String = "",
    val text: String = "",
    val attachments: List<AttachmentUI> = emptyList(),
) {
    var isTranslated: Boolean = false
    var translatedText: String = ""
    var translatedTitle: String = ""

    fun postId(): String = id
}
