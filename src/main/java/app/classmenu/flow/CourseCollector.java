/*
 * Collector body for a flow of Outcome values. Each emission gets its own instance holding the
 * value, and invokeSuspend turns it into an InitializeUser event for the ChangeRoomClassViewModel.
 * The body never suspends, so invoke runs it at once and returns Unit.
 */
package app.classmenu.flow;

import app.chat.ChatState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import N7.Outcome;
import results.Outcomes;

// Forwards each loaded result as a user initialization event.
public final class CourseCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final ChangeRoomClassViewModel eventSource;

   public CourseCollector(ChangeRoomClassViewModel eventSource, Continuation completion) {
      super(2, completion);
      this.eventSource = eventSource;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // A fresh instance per emission holds the value, leaving the template instance given to the
      // flow untouched.
      CourseCollector collector = new CourseCollector(this.eventSource, completion);
      collector.value = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // A value that is not an Outcome throws ClassCastException here, before any event is sent.
      CourseCollector collector = (CourseCollector) this.create((Outcome) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.launchdarkly.sdk.android.D_2.I(result);
      Outcome outcome = (Outcome) this.value;
      // The result of Outcomes.dataOrNull is cast to ChatState and sent even when it is null, so
      // an outcome without data still produces an event.
      InitializeUser event = new InitializeUser((ChatState) Outcomes.dataOrNull(outcome));
      this.eventSource.send(event);
      return Unit.INSTANCE;
   }
}
