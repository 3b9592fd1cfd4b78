package app.dashboard;

import Il.CoroutineScope;

import com.launchdarkly.sdk.android.D_2;

import fl.Unit;

import kl.Continuation;

import ll.CoroutineSingletons;

import ml.SuspendLambda;

import ul.Function2;

import java.util.ArrayList;

/**
 * Loads the page before, at and after the current one in one pass, then publishes the list, both
 * bounds and both counts.
 */
public final class PagerLoadCoroutine extends SuspendLambda implements Function2 {

  public final ModuleRegistry registry;

  public PagerLoadCoroutine(ModuleRegistry registry, Continuation continuation) {
    super(2, continuation);
    this.registry = registry;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new PagerLoadCoroutine(this.registry, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((PagerLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    D_2.I(obj);

    ModuleRegistry viewModel = this.registry;
    // Slot 1 of e is read as the current page and slot 2 as the current count.
    int currentPage = viewModel.e.get(1);
    int currentCount = viewModel.e.get(2);

    // Load the pages around the current one
    ArrayList pages = new ArrayList();
    // A currentPage of 0 gives a previousPage of -1, which is passed to g as it is.
    int previousPage = currentPage - 1;
    int nextPage = currentPage + 1;

    // Previous, current, next in this order keeps the combined list in page order.
    pages.addAll(ModuleRegistry.g(viewModel, previousPage));
    pages.addAll(ModuleRegistry.g(viewModel, currentPage));
    pages.addAll(ModuleRegistry.g(viewModel, nextPage));

    viewModel.p.i(new Integer(previousPage));
    viewModel.q.i(new Integer(nextPage));
    viewModel.k.i(pages);
    // Both m and n get the same value, e.g. a count of 24 becomes 36.
    viewModel.m.i(new Integer(currentCount + 12));
    viewModel.n.i(new Integer(currentCount + 12));

    return Unit.INSTANCE;

  }
}
