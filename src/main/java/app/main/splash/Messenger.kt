/*
 * Holds at most one message, as a string resource id. Showing a new message replaces the last one,
 * and clear sets it back to null.
 */
package app.main.splash

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Messages for the user that the main screen shows.
 */
class Messenger {
    private val current = MutableStateFlow<Int?>(null)

    val message: StateFlow<Int?> = current.asStateFlow()

    fun clear() {
        current.value = null
    }

    fun showMessage(@StringRes message: Int) {
        current.value = message
    }
}
