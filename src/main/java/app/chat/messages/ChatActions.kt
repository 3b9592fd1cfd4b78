package app.chat.messages

import android.net.Uri
import app.common.Action
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.MessageUI

// What the user can do on the chat screen; ChatViewModel.handleAction takes each of them.

/** Send [text] to the thread; [SendAction] alone sends what is typed in the composer. */
data class SendAction(val text: String) : Action {
    companion object : Action
}

/** Upload the file at [uri]; [fileName] tells its type. */
data class AttachFileAction(val uri: Uri, val fileName: String) : Action

data class RemoveAttachmentAction(val attachment: AttachmentUI) : Action

/** Send a message that failed again. */
data class ResendMessageAction(val message: MessageUI) : Action

object DismissTranslateBanner : Action

/** Turn the thread's translation on or off. */
data class ToggleTranslationAction(val enabled: Boolean) : Action

/** Filter the recipients by name. */
data class SearchRecipientsAction(val query: String) : Action

data class OpenAttachmentAction(val attachment: AttachmentUI) : Action

object ShowRecipientsAction : Action

object ShowTranslateBannerAction : Action

/** Leave the screen. */
object CancelAction : Action
