/*
 * Hands each ThreadMessages value, together with the fragment, to NavigationEvents.navigate.
 * invoke builds a fresh instance through create, which stores the value in value, and runs it at once; invokeSuspend
 * then passes both on and returns Unit.
 */
package app.chat.messages;

import app.navigation.NavigationEvents;

import events.TermsResult;
import com.branelor.chat.ui.MessagesThreadFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThreadMessagesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessagesThreadFragment fragment;
    public Object value;

    public ThreadMessagesCollector(MessagesThreadFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance shares the fragment, so every run acts on the same one.
        ThreadMessagesCollector collector = new ThreadMessagesCollector(fragment, continuation);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A value that is not a TermsResult (a navigation event) throws ClassCastException here,
        // before any work runs.
        // The result of invokeSuspend is dropped and Unit is returned.
        ThreadMessagesCollector collector = (ThreadMessagesCollector) create((TermsResult) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.launchdarkly.sdk.android.D_2.I(obj);
        TermsResult messages = (TermsResult) value;
        NavigationEvents.navigate(fragment, messages);
        return Unit.INSTANCE;
    }
}
