/*
 * Resumes a suspended ChatFlowCollector.emit, passing this object back to the collector it was
 * built with.
 */
package app.chat.messages;

import app.chat.flow.ChatFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for ChatFlowCollector.emit.
public final class ChatFlowEmitContinuation extends ContinuationImpl {
    public final ChatFlowCollector source;
    public Object result;
    public int label;

    public ChatFlowEmitContinuation(ChatFlowCollector source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps label's low bits and sets its sign bit. emit gets null for its value, so these
        // fields are what the resumed call can read.
        label |= Integer.MIN_VALUE;
        return source.emit(null, this);
    }
}
