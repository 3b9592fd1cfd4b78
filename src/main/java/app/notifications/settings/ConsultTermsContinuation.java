/*
 * Stores the state that ConsultTermsHandler.collectTerms needs to resume after a suspension. The
 * saved fields are left for collectTerms to fill and read, while invokeSuspend only records the
 * result and sets the flags before calling back in.
 */
package app.notifications.settings;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsultTermsContinuation extends ContinuationImpl {
    public ConsultTermsHandler caller;
    public Object savedArgument;
    public Object savedPending;
    public Iterator savedIterator;
    public int stateFlags;
    public Object result;
    public final ConsultTermsHandler owner;

    public ConsultTermsContinuation(ConsultTermsHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // the sign bit marks a resumed call, so collectTerms continues from its saved state
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.collectTerms(null, null, this);
    }
}
