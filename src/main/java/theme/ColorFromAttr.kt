package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The colour the current theme gives the attribute [attr].
 */
fun Context.colorFromAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}
