/*
 * Effect body that checks the state's closeScreen flag once per launch and runs onRefresh when the
 * flag is true. It never suspends, so invoke runs it directly and returns Unit.
 */
package app.classmenu.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Calls the refresh callback when the state asks for it.
public final class SuspendRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ChangeRoomClassState state;
   public final Function0 onRefresh;

   /**
    * The state object is fixed at construction, so a run checks the state it was built with, not a
    * newer state from a later composition.
    */
   public SuspendRefreshCoroutine(ChangeRoomClassState state, Function0 onRefresh, Continuation completion) {
      super(2, completion);
      this.state = state;
      this.onRefresh = onRefresh;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // create ignores the scope value and copies only the state and the callback.
      return new SuspendRefreshCoroutine(this.state, this.onRefresh, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SuspendRefreshCoroutine coroutine = (SuspendRefreshCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.launchdarkly.sdk.android.D_2.I(result);
      // closeScreen is read once per run, so a later change needs another run before it triggers
      // a refresh.
      if (this.state.getCloseScreen()) {
         this.onRefresh.invoke();
      }

      return Unit.INSTANCE;
   }
}
