/*
 * Continuation object for SessionRepository.save: on resumption it stores the result, sets the
 * sign bit of resultState and re-enters save with itself.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of SessionRepository.save.
public final class SaveContinuation extends ContinuationImpl {
   public int resultState;
   public final SessionRepository owner;
   public Object result;

   public SaveContinuation(SessionRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE changes only the sign bit of resultState.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.save(null, this);
   }
}
