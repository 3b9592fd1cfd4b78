/*
 * Continuation object for SessionRepository.load: on resumption it stores the result, sets the
 * sign bit of resultState and re-enters load with itself.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of SessionRepository.load.
public final class LoadContinuation extends ContinuationImpl {
   public int resultState;
   public final SessionRepository owner;
   public Object result;
   /**
    * Not written by this class; only result and resultState are set here.
    */
   public SessionRepository session;

   public LoadContinuation(SessionRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.load(this);
   }
}
