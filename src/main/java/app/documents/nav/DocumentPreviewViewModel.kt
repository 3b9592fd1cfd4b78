package app.documents.nav

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * The document preview's state: the download progress of the previewed file (0 to 1) in
 * [stateHolder], [progress] as the preview last took it, and the [guard] held while a download runs.
 */
class DocumentPreviewViewModel : ViewModel() {
    val stateHolder = ProgressHolder()

    val guard = DownloadGuard()

    var progress: Float = 0f

    /** Holds the progress flow. */
    class ProgressHolder {
        val flow = MutableStateFlow(0f)
    }

    /** Held while the preview's download runs. */
    class DownloadGuard {
        val mutex = Mutex()

        fun isLocked(): Boolean = mutex.isLocked
    }
}
