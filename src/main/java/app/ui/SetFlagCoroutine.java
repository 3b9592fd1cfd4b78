package app.ui;

import Il.CoroutineScope;

import Ll.B0_2;

import com.launchdarkly.sdk.android.D_2;

import fl.Unit;

import kl.Continuation;

import ll.CoroutineSingletons;

import ml.SuspendLambda;

import ul.Function2;

/**
 * Writes isEnabled into q of the view model; it never suspends and returns Unit.
 */
public final class SetFlagCoroutine extends SuspendLambda implements Function2 {

  public final FlagViewModel viewModel;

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
    B0_2 flagState = this.viewModel.q;
    Boolean val = this.isEnabled;
    // getClass fails with NullPointerException if q is null, before n is reached.
    flagState.getClass();
    flagState.n(null, val);
    return Unit.INSTANCE;
  }
}
