package com.branelor.chat.ui.header

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.branelor.chat.ui.models.ThreadUI

/**
 * The title in the chat thread screen's header. ThreadHeaderBinder hands it each thread the screen
 * loads and picks its text appearance.
 */
class ChatHeaderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** Shows [thread]'s title, else its sender's first name; no thread shows nothing. */
    fun setChatThread(thread: ThreadUI?) {
        text = thread?.title?.ifEmpty { null } ?: thread?.senderFirstName.orEmpty()
    }
}
