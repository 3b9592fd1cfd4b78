package app.ui;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * An abstract base view model with:
 * - a lazily created state flow and its read-only view
 * - an event flow and its read-only view
 * - an action flow and its read-only view
 */
public abstract class BaseStateViewModel extends NavigationViewModel {

    /**
     * Both lazies call back into this instance: kind 0 builds the flow from createState, and kind
     * 1 wraps it read-only.
     */
    public final Lazy stateFlowLazy = LazyKt.lazy(new LazyFlowFactory(this, 0));

    public final Lazy stateViewLazy = LazyKt.lazy(new LazyFlowFactory(this, 1));

    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final SharedFlow eventsView = FlowKt.asSharedFlow(events);

    public final MutableSharedFlow actions = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final SharedFlow actionsView = FlowKt.asSharedFlow(actions);

    public final StateFlow getStateView() {
        return (StateFlow) this.stateViewLazy.getValue();
    }

    /**
     * Supplies the starting state; it is reached through LazyFlowFactory kind 0, not called
     * directly from this constructor.
     */
    public abstract Object createState();

    public final MutableStateFlow getStateFlow() {
        return (MutableStateFlow) this.stateFlowLazy.getValue();
    }
}
