/*
 * Applies one of two fixed edits to the selector state held by source. invoke wraps the given
 * updater in a new instance bound to the same source and runs invokeSuspend on it immediately.
 * That reads source's current state, builds an altered copy and passes it to the updater. The
 * first invoke argument is ignored, and Unit is always returned.
 */
package app.chat.messages;

import app.selection.SelectionSource;
import mvi.EventViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ThreadSyncCollector extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int classId;
    /**
     * Set on the copy made in invoke; invokeSuspend calls it, so it must be non-null by then.
     */
    public Function1 stateUpdater;
    public final ParticipantClassSelectorViewModel source;

    public ThreadSyncCollector(ParticipantClassSelectorViewModel source, Continuation continuation, int classId) {
        super(3, continuation);
        this.classId = classId;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Function1 snapshotAction = (Function1) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (this.classId) {
            // Any id other than 0 yields a copy with id 1, so only two behaviours exist.
            case 0:
                ThreadSyncCollector actionWrapper = new ThreadSyncCollector(this.source, continuation, 0);
                actionWrapper.stateUpdater = snapshotAction;
                Unit unit = Unit.INSTANCE;
                actionWrapper.invokeSuspend(unit);
                return unit;
            default:
                ThreadSyncCollector actionWrapper2 = new ThreadSyncCollector(this.source, continuation, 1);
                actionWrapper2.stateUpdater = snapshotAction;
                Unit unit2 = Unit.INSTANCE;
                actionWrapper2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        EventViewModel eventViewModel = this.source;
        switch (this.classId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.launchdarkly.sdk.android.D_2.I(obj);
                // getState must hold a ParticipantClassSelectorState or the cast throws. Case 0
                // clears the selected participants, while case 1 below resets the error to
                // SelectionSource.EMPTY.
                ParticipantClassSelectorState state = (ParticipantClassSelectorState) eventViewModel.getState();
                this.stateUpdater.invoke(state.copy(state.getUiSource(), state.getSelectedClassRoomId(), state.getSelectedWardId(), state.getMaxParticipantError(), state.getMaxParticipants(), state.getMapOfClasses(), state.getParticipants(), java.util.Collections.emptyList()));
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.launchdarkly.sdk.android.D_2.I(obj);
                ParticipantClassSelectorState current = (ParticipantClassSelectorState) eventViewModel.getState();
                this.stateUpdater.invoke(current.copy(current.getUiSource(), current.getSelectedClassRoomId(), current.getSelectedWardId(), SelectionSource.EMPTY, current.getMaxParticipants(), current.getMapOfClasses(), current.getParticipants(), current.getSelectedParticipants()));
                return unit;
        }
    }
}
