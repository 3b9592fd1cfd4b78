/*
 * Applies a soft input mode to a window and records it in a Compose state so composables can read
 * which mode is current.
 */
package ui.windows

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.mutableStateOf

/**
 * Singleton meant for configuring and holding the current SoftInputMode
 */
object SoftInputController {
    val softInputMode = mutableStateOf(SoftInputMode.ADJUST_RESIZE)

    fun applySoftInputMode(window: Window, mode: SoftInputMode) {
        val inputMode = when (mode) {
            SoftInputMode.ADJUST_RESIZE -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            SoftInputMode.ADJUST_PAN -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        }
        window.setSoftInputMode(inputMode)
        // Stored only after the window is updated; until the first call the state holds
        // ADJUST_RESIZE.
        softInputMode.value = mode
    }
}
