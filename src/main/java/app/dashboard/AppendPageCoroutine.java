package app.dashboard;

import Il.CoroutineScope;

import com.launchdarkly.sdk.android.D_2;

import fl.Unit;

import gl.CollectionsKt;

import h2.O_2;

import java.util.Collection;
import java.util.List;

import kl.Continuation;

import ll.CoroutineSingletons;

import ml.SuspendLambda;

import ul.Function2;

/**
 * Adds the items for page value after the loaded list and records value in q as the last page
 * loaded.
 */
public final class AppendPageCoroutine extends SuspendLambda implements Function2 {

  public final ModuleRegistry viewModel;

  public final int value;

  public AppendPageCoroutine(ModuleRegistry viewModel, int value, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.value = value;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new AppendPageCoroutine(this.viewModel, this.value, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((AppendPageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    D_2.I(obj);
    ModuleRegistry viewModel = this.viewModel;
    O_2 pages = viewModel.k;
    List list = (List) pages.d();
    // When nothing is loaded yet the list stays null instead of holding the new page alone.
    pages.i(list != null ? CollectionsKt.D0((Collection) list, ModuleRegistry.g(viewModel, this.value)) : null);
    // q is updated even when the list stayed null.
    viewModel.q.i(new Integer(this.value));
    return Unit.INSTANCE;
  }
}
