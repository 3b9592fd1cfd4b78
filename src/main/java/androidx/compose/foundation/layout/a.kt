package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Modifier.padding by the name its callers use; sizes are in dp. */
object a {
    /** padding(start, top, end, bottom). */
    @JvmStatic
    fun i(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

    /** padding(start, top, end, bottom) where each bit of [defaults] (from bit 0 on) leaves that side at 0. */
    @JvmStatic
    fun j(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            Dp(if ((defaults and 1) != 0) 0f else start),
            Dp(if ((defaults and 2) != 0) 0f else top),
            Dp(if ((defaults and 4) != 0) 0f else end),
            Dp(if ((defaults and 8) != 0) 0f else bottom)
        )
}
