/*
 * A coroutine body written by hand. The constructor stores the view model and flag, create copies
 * them onto a new continuation, invoke builds that copy and runs it, and invokeSuspend writes the
 * flag into messagesNotificationsEnabled.
 */
package app.notifications.settings;

import com.launchdarkly.sdk.android.D_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that sets the messages notification choice to the value captured at click time.
 */
public final class EmitReference extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessagesViewModel viewModel;
    public final boolean enabled;

    public EmitReference(MessagesViewModel viewModel, boolean enabled, Continuation continuation) {
        // The arity of 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is not used, so each run gets a fresh instance with the same captured
        // fields.
        return new EmitReference(viewModel, enabled, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EmitReference) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        D_2.I(result);
        viewModel.messagesNotificationsEnabled.setValue(Boolean.valueOf(enabled));
        return Unit.INSTANCE;
    }
}
