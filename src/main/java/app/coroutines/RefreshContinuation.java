/*
 * Continuation object for SessionRepository.refresh: on resumption it stores the result, sets the
 * sign bit of resultState and calls refresh again with itself.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of SessionRepository.refresh.
public final class RefreshContinuation extends ContinuationImpl {
   public int resultState;
   public final SessionRepository owner;
   public Object result;
   /**
    * session and url are not written by this class; only result and resultState are set here.
    */
   public SessionRepository session;
   public String url;

   public RefreshContinuation(SessionRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.refresh(null, this);
   }
}
