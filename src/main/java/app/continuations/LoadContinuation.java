/*
 * Resumes a suspended ModuleRegistry.load with this object as its continuation.
 */
package app.continuations;

import app.registry.ModuleRegistry;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for ModuleRegistry.load.
public final class LoadContinuation extends ContinuationImpl {
    public final ModuleRegistry registry;
    public Object result;
    public int label;

    public LoadContinuation(ModuleRegistry registry, ContinuationImpl completion) {
        super(completion);
        this.registry = registry;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the low bits are kept; load gets null for its other arguments,
        // so result and label are what this object offers the resumed call.
        label |= Integer.MIN_VALUE;
        return registry.load(null, null, this);
    }
}
