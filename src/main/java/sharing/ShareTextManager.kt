package sharing

import android.content.Context
import android.content.Intent
import com.branelor.spartanburgsc.R
import results.MessageSuccess

/**
 * Shares a text (the documents sheet shares a file's link) through the system share sheet of
 * [context], which its user sets before sharing.
 */
class ShareTextManager {
    var context: Context? = null

    /**
     * Opens the share sheet for [text] with [subject]; once the sheet is started, returns the
     * message (MessageSuccess) that tells the user so; Unit without a context.
     */
    fun shareText(subject: String, text: String): Any {
        val context = context ?: return Unit
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null))
        return MessageSuccess(context.getString(R.string.link_shared))
    }
}
