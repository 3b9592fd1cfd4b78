package app.ui;

import Ll.h0_2;
import Ll.i0_2;
import Ll.n0_2;
import Ll.n_2;
import Ll.z0_2;

import fl.l;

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
    public final l stateFlowLazy = com.bumptech.glide.d_2.r(new LazyFlowFactory(this, 0));

    public final l stateViewLazy = com.bumptech.glide.d_2.r(new LazyFlowFactory(this, 1));

    public final n0_2 events = n_2.b(0, 0, null, 7);

    public final i0_2 eventsView = new i0_2(events);

    public final n0_2 actions = n_2.b(0, 0, null, 7);

    public final i0_2 actionsView = new i0_2(actions);

    public final z0_2 getStateView() {
        return (z0_2) this.stateViewLazy.getValue();
    }

    /**
     * Supplies the starting state; it is reached through LazyFlowFactory kind 0, not called
     * directly from this constructor.
     */
    public abstract Object createState();

    public final h0_2 getStateFlow() {
        return (h0_2) this.stateFlowLazy.getValue();
    }
}
