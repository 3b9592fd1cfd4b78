package app.dashboard;

import Il.B_2;
import Il.CoroutineScope;
import Il.K_2;

import com.launchdarkly.sdk.android.D_2;

import fl.Unit;

import gl.EmptyList;

import h2.j0_2;

import java.util.List;

import kl.Continuation;

import ll.CoroutineSingletons;

import ml.SuspendLambda;

import ul.Function2;

/**
 * Snapshots the current pages and launches FetchPagesCoroutine for index, returning at once
 * without waiting for it.
 */
public final class LoadPageCoroutine extends SuspendLambda implements Function2 {

  public final ModuleRegistry viewModel;

  public final int index;

  public LoadPageCoroutine(ModuleRegistry viewModel, int index, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.index = index;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new LoadPageCoroutine(this.viewModel, this.index, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((LoadPageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    D_2.I(obj);

    ModuleRegistry viewModel = this.viewModel;
    // Read before the launch, so the fetch works on the list as it stood here.
    List currentPages = (List) viewModel.i().d();

    // A null value becomes an empty list, so the fetch never gets null.
    if (currentPages == null) {
      currentPages = EmptyList.INSTANCE;
    }

    List pages = currentPages;
    l2.a scope = j0_2.l(viewModel);
    viewModel.d.getClass();
    Pl.e_2 dispatcher = K_2.a;
    // Build the new pages off the main thread
    B_2.u(scope, Pl.d_2.C, null, new FetchPagesCoroutine(viewModel, pages, this.index, null), 2);
    return Unit.INSTANCE;

  }
}
