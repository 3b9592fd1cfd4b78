package app.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds one on/off flag that SetFlagCoroutine writes.
 */
class FlagViewModel : ViewModel() {

    @JvmField
    val q = MutableStateFlow(false)
}
