/*
 * Adapts one upstream flow into many flows that differ only in the collector wrapped around the
 * downstream one. classId picks a collector type and a numeric id. The upstream is collected with
 * that wrapper and the caller's continuation, and collect then reports suspension whatever the
 * upstream call returned. Only id 10 uses a SuspendEmitter that is never given the downstream
 * collector; every other id wraps it.
 */
package app.chat.messages;

import app.chat.flow.ChatFlowCollector;
import app.classmenu.flow.ClassMenuFlowCollector;
import app.classmenu.flow.SuspendEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

// The upstream collect never returns normally, so every branch reports suspension.
public final class FlowSource implements Flow {
    /**
     * Fixed at construction. Ids 0 to 9 and 11 to 14 wrap with ChatFlowCollector, and 10 uses
     * SuspendEmitter. Ids 15 to 28, plus any id outside 0 to 28, wrap with ClassMenuFlowCollector.
     */
    public final int classId;
    /**
     * Shared by every branch; each collect call starts a new collection on it with a fresh
     * wrapper.
     */
    public final MutableSharedFlow flow;

    public FlowSource(MutableSharedFlow eventBus, int classId) {
        this.classId = classId;
        this.flow = eventBus;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.classId) {
            case 0:
                // The wrapper id does not equal classId: here 0 maps to 3 and 1 to 4, so look up
                // each case before adding or renumbering one.
                this.flow.collect(new ChatFlowCollector(flowCollector, 3), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                this.flow.collect(new ChatFlowCollector(flowCollector, 4), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                this.flow.collect(new ChatFlowCollector(flowCollector, 2), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 3:
                this.flow.collect(new ChatFlowCollector(flowCollector, 5), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 4:
                this.flow.collect(new ChatFlowCollector(flowCollector, 6), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 5:
                this.flow.collect(new ChatFlowCollector(flowCollector, 7), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 6:
                this.flow.collect(new ChatFlowCollector(flowCollector, 8), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 7:
                this.flow.collect(new ChatFlowCollector(flowCollector, 9), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 8:
                // After 7 maps to 9, the ids jump: 8 maps to 24 and 9 to 25.
                this.flow.collect(new ChatFlowCollector(flowCollector, 24), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 9:
                this.flow.collect(new ChatFlowCollector(flowCollector, 25), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 10:
                // flowCollector is not passed here, so nothing from this branch reaches the
                // caller's collector through this code.
                SuspendEmitter suspendEmitter = new SuspendEmitter();
                this.flow.collect(suspendEmitter, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 11:
                // The ids resume at 26 after the SuspendEmitter case, running from 11 to 26
                // through 14 to 29.
                this.flow.collect(new ChatFlowCollector(flowCollector, 26), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 12:
                this.flow.collect(new ChatFlowCollector(flowCollector, 27), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 13:
                this.flow.collect(new ChatFlowCollector(flowCollector, 28), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 14:
                this.flow.collect(new ChatFlowCollector(flowCollector, 29), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 15:
                // From here the ClassMenuFlowCollector ids start at 1 for classId 15. Ids 17 and
                // 18 swap to 4 and 3.
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 1), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 16:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 2), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 17:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 4), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 18:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 3), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 19:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 5), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 20:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 6), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 21:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 7), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 22:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 8), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 23:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 9), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 24:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 10), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 25:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 11), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 26:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 12), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 27:
                // 27 maps to 16, skipping 13 to 15.
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 16), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 28:
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 17), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                // Catches 29 and also any id outside 0 to 28, such as -1 or 40, all wrapped with
                // id 18.
                this.flow.collect(new ClassMenuFlowCollector(flowCollector, 18), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
