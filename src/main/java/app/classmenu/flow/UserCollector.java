/*
 * Collector body for a flow of Outcome values. Each emission gets its own instance holding the
 * outcome, and invokeSuspend wraps the outcome's data, cast to Ward, in a UserLoadedEvent sent to
 * the ClassSectionMenuViewModel. The body never suspends, so invoke runs it at once and returns
 * Unit.
 */
package app.classmenu.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import N7.Outcome;
import results.Outcomes;
import wards.Ward;

// Forwards each loaded ward to the view model.
public final class UserCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final ClassSectionMenuViewModel viewModel;

   public UserCollector(ClassSectionMenuViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      UserCollector collector = new UserCollector(this.viewModel, completion);
      collector.value = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // A value that is not an Outcome throws ClassCastException here, before anything is sent.
      UserCollector collector = (UserCollector) this.create((Outcome) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.launchdarkly.sdk.android.D_2.I(result);
      Outcome outcome = (Outcome) this.value;
      // The result of Outcomes.dataOrNull is sent even when it is null, so the view model also
      // gets an event for an outcome without a ward.
      UserLoadedEvent event = new UserLoadedEvent((Ward) Outcomes.dataOrNull(outcome));
      this.viewModel.send(event);
      return Unit.INSTANCE;
   }
}
