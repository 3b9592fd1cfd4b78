package app.dashboard;

import C9.FunctionDelegateAdapter;

import Il.CoroutineScope;

import com.launchdarkly.sdk.android.D_2;

import fl.Unit;

import h2.O_2;
import h2.T_2;

import kl.Continuation;

import ll.CoroutineSingletons;

import ml.SuspendLambda;

import app.notifications.settings.ValueFunction;

import ul.Function2;

/**
 * Hooks the registry's state from i() into r when started; it never suspends and returns Unit.
 */
public final class ObserveStateCoroutine extends SuspendLambda implements Function2 {

  public final ModuleRegistry registry;

  public ObserveStateCoroutine(ModuleRegistry registry, Continuation continuation) {
    super(2, continuation);
    this.registry = registry;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ObserveStateCoroutine(this.registry, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ObserveStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    D_2.I(obj);
    ModuleRegistry registry = this.registry;
    T_2 stateChanges = registry.r;
    O_2 state = registry.i();
    // The ValueFunction of kind 2 bound to this registry is wrapped in an adapter before it is
    // handed to l.
    ValueFunction valueFunction = new ValueFunction(2, registry);
    stateChanges.l(state, new FunctionDelegateAdapter(valueFunction));
    return Unit.INSTANCE;
  }
}
