package P

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult

/** Compose material's ScaffoldState by the name its callers use. */
typealias o1_2 = ScaffoldState

/** The scaffold's snackbar host. */
val o1_2.b: SnackbarHostState
    get() = snackbarHostState

/** Compose material's SnackbarDuration by the name its callers use. */
typealias t1_2 = SnackbarDuration

/** showSnackbar. */
suspend fun SnackbarHostState.a(message: String, actionLabel: String?, duration: t1_2): SnackbarResult =
    showSnackbar(message, actionLabel, duration)
