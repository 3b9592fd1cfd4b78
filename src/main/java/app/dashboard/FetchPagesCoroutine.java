/*
 * Runs the dashboard window rebuild as a coroutine body: invoke builds a fresh copy bound to the
 * given continuation through create, then invokeSuspend passes the captured view model, pages and
 * index to loadItem.
 */
package app.dashboard;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Rebuilds the window of viewModel from pages after page index changed, through loadItem.
 */
public final class FetchPagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final DashboardViewModel viewModel;

  public final List pages;

  public final int index;

  public FetchPagesCoroutine(DashboardViewModel viewModel, List pages, int index, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.pages = pages;
    this.index = index;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new FetchPagesCoroutine(this.viewModel, this.pages, this.index, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((FetchPagesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // A failed resume result is rethrown here, so loadItem never runs after a failure.
    ResultKt.throwOnFailure(obj);
    // loadItem posts with postValue, so this may run on any dispatcher; nothing changes unless
    // index lies within the set page range.
    DashboardViewModelKt.loadItem(this.viewModel, this.pages, this.index);
    return Unit.INSTANCE;
  }
}
