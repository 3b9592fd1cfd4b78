package app.documents.nav

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.sync.Mutex
import repository.DocumentRepository
import usecase.CurrentLocaleUseCase

/**
 * The document preview's state: the download progress of the previewed file (0 to 1) in
 * [stateHolder], [progress] as the preview last took it, and the [guard] held while a download runs.
 * [originalLanguage] tells, at each progress, whether the downloaded document shows in its own
 * language rather than the app's ([currentLocale] against the content's default, [repository]).
 */
class DocumentPreviewViewModel(
    private val currentLocale: CurrentLocaleUseCase,
    private val repository: DocumentRepository,
) : ViewModel() {
    val stateHolder = ProgressHolder()

    val guard = DownloadGuard()

    var progress: Float = 0f

    val originalLanguage = stateHolder.flow.transform {
        DocumentsStateCheckCoroutine(this@DocumentPreviewViewModel, currentLocale, repository, this)
    }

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
