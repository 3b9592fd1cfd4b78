/*
 * Collector body for a flow of SectionSelection values. Each emission gets its own instance
 * holding the selection, and invokeSuspend sends a SectionSelected event for the selection's room
 * to the ChangeRoomClassViewModel. The body never suspends, so invoke runs it at once and returns
 * Unit.
 */
package app.classmenu.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import selection.SectionSelection;

// Forwards each selected room as a selection event.
public final class SessionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final ChangeRoomClassViewModel eventSource;

   public SessionCollector(ChangeRoomClassViewModel eventSource, Continuation completion) {
      super(2, completion);
      this.eventSource = eventSource;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      SessionCollector collector = new SessionCollector(this.eventSource, completion);
      collector.value = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // A value that is not a SectionSelection throws ClassCastException here, before any event is
      // built.
      SessionCollector collector = (SessionCollector) this.create((SectionSelection) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.launchdarkly.sdk.android.D_2.I(result);
      SectionSelection selection = (SectionSelection) this.value;
      // selection.room is cast to RoomItem, so a room of another type throws before anything is
      // sent. A null room is passed on as null.
      SectionSelected event = new SectionSelected((RoomItem) selection.room);
      this.eventSource.send(event);
      return Unit.INSTANCE;
   }
}
