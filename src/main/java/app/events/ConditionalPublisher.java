/*
 * Turns each event into an Option and pushes it into a state sink. The Option is a Present holding
 * the filter's value when the filter matches the event, and Absent otherwise.
 */
package app.events;

import option.Absent;
import option.Option;
import option.Present;

import state.StateHolder;
import state.StateSink;

public final class ConditionalPublisher {
    public final EventFilter filter;
    public final StateSink sink;

    public ConditionalPublisher(EventFilter eventFilter, StateSink stateSink) {
        this.filter = eventFilter;
        this.sink = stateSink;
    }

    public final void publish(Object obj) {
        EventFilter eventFilter = this.filter;
        // Wrap the filter's value only when the event matches, otherwise publish the empty marker
        Option result = eventFilter.matches(obj) ? new Present(eventFilter.value()) : Absent.INSTANCE;
        // The cast throws ClassCastException if the sink is not a StateHolder.
        StateHolder holder = (StateHolder) this.sink;
        holder.update(result);
    }
}
