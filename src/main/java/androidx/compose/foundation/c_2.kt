package androidx.compose.foundation

import androidx.compose.ui.Modifier

/**
 * Modifier.clickable by the name its callers use. [defaults] marks the parameters left at their
 * defaults: bit 0 enabled, bit 1 onClickLabel.
 */
object c_2 {
    @JvmStatic
    fun c(defaults: Int, modifier: Modifier, onClickLabel: String?, onClick: () -> Unit, enabled: Boolean): Modifier =
        modifier.clickable(
            enabled = if ((defaults and 1) != 0) true else enabled,
            onClickLabel = if ((defaults and 2) != 0) null else onClickLabel,
            onClick = onClick
        )
}
