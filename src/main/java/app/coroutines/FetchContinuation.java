/*
 * Continuation object for SessionRepository.fetch: on resumption it stores the result, sets the
 * sign bit of resultState and calls fetch again with itself.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of SessionRepository.fetch.
public final class FetchContinuation extends ContinuationImpl {
   public int resultState;
   public final SessionRepository owner;
   public Object result;
   /**
    * session and url are not written by this class and are left for fetch to fill in.
    */
   public SessionRepository session;
   public String url;

   public FetchContinuation(SessionRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.fetch(this);
   }
}
