/*
 * Coroutine body that clears the checked state of the chip group reached through the binding, then
 * returns Unit without suspending. The binding is captured at construction, and create copies it
 * into each fresh instance.
 */
package app.sync;

import B7.ChipGroupBinding;

import com.google.android.material.chip.ChipGroup;
import com.launchdarkly.sdk.android.D_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ChipGroupRefresh extends SuspendLambda implements Function2<Object, Object, Object> {

  public final ChipGroupBinding binding;

  public ChipGroupRefresh(ChipGroupBinding binding, Continuation continuation) {
    super(2, continuation);
    this.binding = binding;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ChipGroupRefresh(this.binding, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // create does not use its scope argument, so obj is passed through without a cast.
    return ((ChipGroupRefresh) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    D_2.I(obj);
    ((ChipGroup) this.binding.d).clearCheck();
    return Unit.INSTANCE;
  }
}
