/*
 * Continuation object for FloatState.sync: on resumption it stores the result, sets the sign bit
 * of resultState and calls sync again with itself, so sync continues from this object's fields.
 */
package app.classmenu.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of FloatState.sync.
public final class ClassSyncContinuation extends ContinuationImpl {
   public int resultState;
   public final FloatState owner;
   public Object result;

   public ClassSyncContinuation(FloatState owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of resultState
      // as they were.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.sync(null, this);
   }
}
