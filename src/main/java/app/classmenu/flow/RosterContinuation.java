/*
 * Continuation object for FloatState.sync: on resumption it stores the result, sets the sign bit
 * of resultState and calls sync again with itself.
 */
package app.classmenu.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of FloatState.sync.
public final class RosterContinuation extends ContinuationImpl {
   public int resultState;
   public final FloatState owner;
   public Object result;

   public RosterContinuation(FloatState owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE changes only the sign bit of resultState.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.sync(null, this);
   }
}
