package app.ui

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import java.net.URL
import kotlin.concurrent.thread

/**
 * Shared view helpers: snackbar messages and avatar/logo images loaded from a URL.
 */
object AvatarImageLoader {

    /**
     * Shows [message] in a snackbar on [view]. An error message stays until it is swiped away or
     * replaced; [marginDp] lifts the snackbar off the bottom edge.
     */
    @JvmStatic
    @JvmOverloads
    fun showSnackbar(view: View, message: String, isError: Boolean = false, marginDp: Int = 0) {
        val snackbar = Snackbar.make(view, message, if (isError) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
        if (isError) snackbar.setAction(android.R.string.ok) { snackbar.dismiss() }
        val snackbarView = snackbar.view
        snackbarView.translationY = -marginDp * view.resources.displayMetrics.density
        snackbar.show()
    }

    @JvmStatic
    @JvmOverloads
    fun showMessage(view: View, message: String, isError: Boolean = false, marginDp: Int = 0) =
        showSnackbar(view, message, isError, marginDp)

    @JvmStatic
    fun showMessage(view: View, messageId: Int) = showMessageResource(view, messageId)

    @JvmStatic
    @JvmOverloads
    fun showMessageResource(view: View, messageId: Int, isError: Boolean = false, marginDp: Int = 0) =
        showSnackbar(view, view.context.getString(messageId), isError, marginDp)

    /**
     * Loads the image at [url] into [imageView] off the main thread; [name] describes it. A null or
     * unreadable url leaves [placeholderId] (when given) in place. [sizeDp] is the target size.
     */
    @JvmStatic
    @JvmOverloads
    fun load(
        imageView: ImageView,
        url: String?,
        name: String?,
        placeholderId: Int? = null,
        errorId: Int? = null,
        sizeDp: Int = 0
    ) {
        if (name != null) imageView.contentDescription = name
        placeholderId?.let { imageView.setImageResource(it) }
        if (url.isNullOrEmpty()) {
            errorId?.let { imageView.setImageResource(it) }
            return
        }
        // The view remembers the url it waits for, so a late answer for a recycled row is dropped.
        imageView.tag = url
        thread {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            imageView.post {
                if (imageView.tag != url) return@post
                if (bitmap != null) {
                    if (sizeDp > 0) {
                        val px = (sizeDp * imageView.resources.displayMetrics.density).toInt()
                        imageView.layoutParams?.let { it.width = px; it.height = px }
                    }
                    imageView.setImageBitmap(bitmap)
                } else {
                    errorId?.let { imageView.setImageResource(it) }
                }
            }
        }
    }

    @JvmStatic
    fun loadAvatar(imageView: ImageView, url: String?, name: String?) = load(imageView, url, name)

    /** The selected row's title is bold; the others are normal. */
    @JvmStatic
    fun applySelectedStyle(textView: TextView, isSelected: Boolean) {
        textView.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
    }
}
