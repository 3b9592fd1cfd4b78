/*
 * Collector body for a flow of lists. Each emission gets its own instance holding the list, and
 * invokeSuspend wraps it in an UpdateBadges event sent to the ChangeRoomClassViewModel. The body
 * never suspends, so invoke runs it at once and returns Unit.
 */
package app.classmenu.flow;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Forwards each collected list as a badge update.
public final class ListCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final ChangeRoomClassViewModel eventSource;

   public ListCollector(ChangeRoomClassViewModel eventSource, Continuation completion) {
      super(2, completion);
      this.eventSource = eventSource;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ListCollector collector = new ListCollector(this.eventSource, completion);
      collector.value = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // A value that is not a List throws ClassCastException here, before anything is sent.
      ListCollector collector = (ListCollector) this.create((List) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.launchdarkly.sdk.android.D_2.I(result);
      List list = (List) this.value;
      // The list is passed on as received, so an empty list still sends an UpdateBadges event.
      UpdateBadges updateBadges = new UpdateBadges(list);
      this.eventSource.send(updateBadges);
      return Unit.INSTANCE;
   }
}
