/*
 * Wraps the downstream collector in one of four collectors picked by classId and collects the
 * upstream with it, dropping the upstream result.
 */
package app.chat.messages;

import app.chat.flow.ChatFlowCollector;
import app.chat.flows.SuspendCaseRouter;
import app.classmenu.flow.ClassMenuFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

// The upstream collect never returns normally, so every branch reports suspension.
public final class StateFlowAdapter implements Flow {
    /**
     * Ids 0 to 2 each choose their own wrapper; every other id, negative ones too, falls to
     * SuspendCaseRouter with 15.
     */
    public final int classId;
    public final MutableStateFlow flow;

    public StateFlowAdapter(MutableStateFlow stateFlow, int classId) {
        this.classId = classId;
        this.flow = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.classId) {
            case 0:
                this.flow.collect(new ChatFlowCollector(flowCollector, 1), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 0), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                // Both router branches hand the downstream collector on and differ only in the id:
                // 12 here and 15 for the default.
                this.flow.collect(new SuspendCaseRouter(flowCollector, 12), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                this.flow.collect(new SuspendCaseRouter(flowCollector, 15), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
