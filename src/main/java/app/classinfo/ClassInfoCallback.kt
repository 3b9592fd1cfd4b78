package app.classinfo

import android.util.Base64
import android.view.View
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import model.Teacher
import theme.colorFromAttr
import util.orZero

/**
 * Runs one of several callbacks chosen by kind. 0 submits a teacher list, 1 and 2 switch a view's
 * visibility, and any other value loads an HTML description. p0 must have the type its kind
 * expects, or the cast throws ClassCastException. Every branch returns Unit.
 */
class ClassInfoCallback(
    private val fragment: ClassInfoFragment,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p0 as List<Teacher>
                fragment.adapter.submitList(list)
                Unit
            }
            1 -> {
                val isLoading = p0 as Boolean
                // True shows the view. False uses GONE rather than INVISIBLE, so the hidden view
                // takes no space.
                if (isLoading) {
                    fragment.binding?.layout?.visibility = View.VISIBLE
                    Unit
                } else {
                    fragment.binding?.layout?.visibility = View.GONE
                    Unit
                }
            }
            2 -> {
                val isLoading = p0 as Boolean
                if (isLoading) {
                    fragment.binding?.waitListProgress?.visibility = View.VISIBLE
                    Unit
                } else {
                    fragment.binding?.waitListProgress?.visibility = View.GONE
                    Unit
                }
            }
            else -> {
                val formattedDescription = p0 as String
                val webView = fragment.binding?.webView
                val context = webView?.context

                // With no web view or context the colour stays null and orZero turns it into 0.
                // The hex string drops the alpha byte, so 0xFF3366CC becomes "ff3366cc" and then
                // "3366cc".
                // Padded to eight digits first, so a small alpha byte or 0 still leaves six.
                val colorPrimaryHex = if (webView == null || context == null) {
                    null
                } else {
                    context.colorFromAttr(android.R.attr.colorPrimary)
                }

                // Wraps the description in an HTML page whose links use the theme's primary colour.
                val colorPrimaryStr = Integer.toHexString(colorPrimaryHex.orZero()).padStart(8, '0').substring(2)
                val stringToDisplay = "<html><head><style> a { color: #" +
                    colorPrimaryStr +
                    " !important; overflow-wrap: break-word;} img { max-width:100%; height:auto !important; width:auto !important;} </style>" +
                    "</head><body> " +
                    formattedDescription +
                    " </body></html>"
                // Kotlin's toByteArray encodes as UTF-8.
                val unencodedHtml: ByteArray =
                    stringToDisplay.toByteArray()
                // Base64 lets '#' in the link colour and '%' in max-width reach the WebView
                // unchanged. loadData's third argument must stay "base64" to match this encoding.
                val base64: String = Base64.encodeToString(unencodedHtml, Base64.NO_PADDING)
                fragment.binding?.webView?.loadData(base64, "text/html", "base64")
                Unit
            }
        }
    }
}
