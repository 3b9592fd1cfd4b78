/*
 * Coroutine body that writes one boolean into the view model's q state flow and returns Unit
 * without suspending. The value is captured at construction, and create copies it into each new
 * instance.
 */
package app.ui;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.launchdarkly.sdk.android.D_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final FlagViewModel viewModel;

  /**
   * The value written on every run of this instance.
   */
  public final boolean isEnabled;

  public SetFlagCoroutine(FlagViewModel viewModel, boolean isEnabled, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.isEnabled = isEnabled;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new SetFlagCoroutine(this.viewModel, this.isEnabled, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((SetFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    D_2.I(obj);
    MutableStateFlow<Boolean> flagState = this.viewModel.q;
    // Boxed here because the state flow holds Boolean objects.
    Boolean val = this.isEnabled;
    // getClass fails with NullPointerException if q is null, before the value is set.
    flagState.getClass();
    // MutableStateFlow compares the new value with the current one by equality, so writing the
    // value it already holds does not notify collectors.
    flagState.setValue(val);
    return Unit.INSTANCE;
  }
}
