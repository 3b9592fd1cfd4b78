package app.mapper

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.branelor.auth.provider.data.remote.retrofit.models.SubscriptionFlagDTO
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Turns backend values into the app's: subscription flags into a settings map, and hint texts
 * into info snackbars.
 */
class ValueFactory {
    /**
     * Each named flag with its state; a flag without a name is dropped and a missing state counts
     * as off.
     */
    fun toSettingsMap(flags: List<SubscriptionFlagDTO>): Map<String, Boolean> =
        flags.mapNotNull { flag -> flag.name?.let { it to (flag.enabled == true) } }.toMap()

    companion object {
        /**
         * A long info snackbar on [view] with [message], an icon before the text and a button
         * with [buttonText] that dismisses it; [metaData], when set, is kept as the snackbar view's
         * tag. Null when [view] has no parent a snackbar can attach to.
         */
        @JvmStatic
        fun createInfoSnackbar(
            view: View,
            message: String,
            metaData: Any?,
            iconResId: Int,
            iconTint: Int,
            backgroundTint: Int,
            isFloating: Boolean,
            buttonText: String,
        ): Snackbar? {
            val snackbar = try {
                Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            } catch (e: IllegalArgumentException) {
                return null
            }
            snackbar.setBackgroundTint(backgroundTint)
            snackbar.setTextColor(iconTint)
            snackbar.setActionTextColor(iconTint)
            snackbar.setAction(buttonText) { snackbar.dismiss() }
            if (isFloating) snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
            val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            textView?.let {
                val icon = it.context.getDrawable(iconResId)?.mutate()
                if (icon != null) {
                    DrawableCompat.setTintList(icon, ColorStateList.valueOf(iconTint))
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                    it.compoundDrawablePadding = (8 * it.resources.displayMetrics.density).toInt()
                }
            }
            metaData?.let { snackbar.view.tag = it }
            return snackbar
        }
    }
}
