/*
 * Continuation object for ChatFlowRepository.loadProfile: on resumption it stores the result, sets
 * the sign bit of resultState and calls loadProfile again with itself.
 */
package app.classmenu.flow;

import chatflow.ChatFlowRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ChatFlowRepository.loadProfile.
public final class ProfileRefreshContinuation extends ContinuationImpl {
   public int resultState;
   public final ChatFlowRepository owner;
   public Object result;

   public ProfileRefreshContinuation(ChatFlowRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit with Integer.MIN_VALUE keeps the lower bits of resultState as they
      // were.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.loadProfile(null, this);
   }
}
