package chat.threadinfo

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * app.ui.BaseStateViewModel with typed views: the state [S] from createState, the events this
 * screen emits, and [dispatchAction] for the actions [A] the screen sends.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseStateViewModel<S, A> : app.ui.BaseStateViewModel() {

    abstract override fun createState(): S

    abstract fun dispatchAction(action: A)

    val mutableStateFlow: MutableStateFlow<S>
        get() = getStateFlow() as MutableStateFlow<S>

    val stateFlow: StateFlow<S>
        @JvmName("typedStateFlow") get() = getStateView() as StateFlow<S>

    val state: StateFlow<S>
        get() = getStateView() as StateFlow<S>

    val eventBus: MutableSharedFlow<ThreadInfoEvent>
        get() = events as MutableSharedFlow<ThreadInfoEvent>
}
