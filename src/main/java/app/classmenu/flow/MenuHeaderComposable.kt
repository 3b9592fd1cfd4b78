package app.classmenu.flow

import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import W.invokeComposable

/**
 * The rooms menu's fixed header lambdas that MenuComposables and SecondaryMenuComposables wrap
 * (the primary one beside the change-class title, the secondary one beside the settings icon).
 * No screen uses those blocks yet, so what they draw is not known from the code: each draws the
 * theme's divider. Drawing is skipped when the low change bits are 2 and the composer may skip.
 */
class MenuHeaderComposable private constructor(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.invokeComposable { Divider() }
        }
        return Unit
    }

    companion object {
        @JvmField
        val primaryHeader = MenuHeaderComposable(0)

        @JvmField
        val secondaryHeader = MenuHeaderComposable(1)
    }
}
