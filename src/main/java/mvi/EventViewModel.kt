package mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A view model driven by events: [send] puts an event on [events], the one handler registered for
 * its class with [on] runs under [mutex] and passes each new state to [emit].
 */
abstract class EventViewModel<S> : ViewModel() {

    /** The state before any handler has run. */
    abstract val initialState: S

    private val stateHolder: MutableStateFlow<S> by lazy { MutableStateFlow(initialState) }

    val stateFlow: StateFlow<S> get() = stateHolder

    /**
     * The state as a flow, which the screens collect (Java reads it as getStateAsFlow()); Java's
     * getState() gives the current value.
     */
    @get:JvmName("getStateAsFlow")
    val state: StateFlow<S> get() = stateHolder

    /** The current state: Java's getState(). */
    @JvmName("getState")
    fun stateValue(): S = stateHolder.value

    val currentState: S get() = stateHolder.value

    /** Held while a handler runs, so handlers never interleave. */
    val mutex = Mutex()

    /** The handler registered for each event class. */
    val handlers: MutableMap<Class<*>, suspend (Nothing, (S) -> Unit) -> Unit> = HashMap()

    val events = MutableSharedFlow<Any>()

    fun emit(newState: S) {
        stateHolder.value = newState
    }

    fun send(event: Any) {
        viewModelScope.launch { events.emit(event) }
    }

    inline fun <reified E : Any> on(noinline handler: suspend (E, (S) -> Unit) -> Unit) {
        val type = E::class.java
        if (handlers.containsKey(type)) {
            throw Exception(
                "on<" + type.name +
                    "> was called multiple times. There should only be a single event handler per event type."
            )
        }
        handlers[type] = handler
        events.filter { it is E }
            .onEach { event -> mutex.withLock { handler(event as E, ::emit) } }
            .launchIn(viewModelScope)
    }
}
