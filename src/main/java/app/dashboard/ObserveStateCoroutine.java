/*
 * Coroutine body that makes the view model's state mediator follow its items LiveData. When run,
 * it registers items as a source of state. The callback is an adapter around a ValueFunction of
 * kind 2 bound to the view model. It does this once and returns Unit without suspending.
 */
package app.dashboard;

import app.forms.details.FunctionDelegateAdapter;

import kotlinx.coroutines.CoroutineScope;

import com.launchdarkly.sdk.android.D_2;

import kotlin.Unit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.notifications.settings.ValueFunction;

import kotlin.jvm.functions.Function2;

/**
 * Hooks the registry's items into state when started; it never suspends and returns Unit.
 */
public final class ObserveStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  /**
   * The view model whose items and state are linked; create copies it into each new instance.
   */
  public final DashboardViewModel registry;

  public ObserveStateCoroutine(DashboardViewModel registry, Continuation continuation) {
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
    DashboardViewModel registry = this.registry;
    MediatorLiveData stateChanges = registry.state;
    // Despite its local name, this is the items LiveData, the source being watched; the mediator
    // is stateChanges.
    MutableLiveData state = registry.items;
    // The ValueFunction of kind 2 bound to this registry is wrapped in an adapter before it is
    // handed to addSource.
    ValueFunction valueFunction = new ValueFunction(2, registry);
    // MediatorLiveData forwards changes from items to the callback only while state itself has
    // active observers.
    stateChanges.addSource(state, new FunctionDelegateAdapter(valueFunction));
    return Unit.INSTANCE;
  }
}
