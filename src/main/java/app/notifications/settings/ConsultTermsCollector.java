/*
 * Runs as a two-argument suspend lambda. invoke casts the first argument to TermsResult and the
 * second to Continuation, create copies the fragment into a new instance and stores the result,
 * and invokeSuspend makes one navigation call and returns Unit without suspending.
 */
package app.notifications.settings;

import app.navigation.NavigationEvents;

import com.branelor.media.settings.ui.ConsultTermsOfUseFragment;

import events.TermsResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.launchdarkly.sdk.android.D_2;

/**
 * Receives each TermsResult and passes it, with the terms fragment, to NavigationEvents.navigate.
 */
public final class ConsultTermsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConsultTermsOfUseFragment fragment;
    /**
     * Kept as Object and cast back to TermsResult in invokeSuspend; a null result passes both
     * casts and reaches navigate as null.
     */
    public Object termsResult;

    public ConsultTermsCollector(ConsultTermsOfUseFragment target, Continuation usersSettingsScrollTarget) {
        super(2, usersSettingsScrollTarget);
        this.fragment = target;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        // Each value gets its own instance, so the termsResult of one call is never seen by
        // another.
        ConsultTermsCollector newObj = new ConsultTermsCollector(fragment, continuation);
        newObj.termsResult = result;
        return newObj;
    }

    @Override
    public final Object invoke(Object data, Object p0) {
        return ((ConsultTermsCollector)create((TermsResult)data, (Continuation) p0)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.I(p0);
        TermsResult data = (TermsResult) this.termsResult;
        NavigationEvents.navigate(fragment, data);
        return Unit.INSTANCE;
    }
}
