/*
 * Runs as a two-argument suspend lambda bound to a TimezoneListFragment. invoke casts its
 * arguments and calls create, which makes a new instance holding the same fragment and stores the
 * result in value. invokeSuspend then makes a single navigate call and returns Unit without
 * suspending.
 */
package app.notifications.settings;

import app.navigation.NavigationEvents;

import com.branelor.media.settings.ui.TimezoneListFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import events.TermsResult;
import com.launchdarkly.sdk.android.D_2;

/**
 * Receives each TermsResult and passes it, together with the fragment, to NavigationEvents.navigate.
 */
public final class TimezoneListCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds one received value per instance; it is kept as Object and cast back to TermsResult
     * only in invokeSuspend.
     */
    public Object value;
    public final TimezoneListFragment fragment;

    public TimezoneListCollector(TimezoneListFragment target, Continuation completion) {
        super(2, completion);
        this.fragment = target;
    }
    
    @Override
    public final Continuation create(Object result, Continuation continuation) {
        // Each value gets a new instance, so nothing carries over from one call to the next, even
        // when calls overlap.
        TimezoneListCollector newObj = new TimezoneListCollector(fragment, continuation);
        newObj.value = result;
        return newObj;
    }
    
    @Override
    public final Object invoke(Object result, Object continuation) {
        // A non-TermsResult argument fails here with ClassCastException; a null one passes the
        // cast and reaches NavigationEvents.navigate as null.
        return ((TimezoneListCollector) create((TermsResult) result, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
        
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.I(result);
        TermsResult data = (TermsResult) value;
        NavigationEvents.navigate(fragment, data);
        return Unit.INSTANCE;
    }
}
