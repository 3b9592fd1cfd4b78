/*
 * Coroutine body that fills the dashboard with a three-page window around the view model's
 * currentPage. It joins the items of the previous, current and next pages in that order. It then
 * records the window bounds in rangeStart and rangeEnd, publishes the joined list to pages, and
 * sets position and count from currentCount.
 */
package app.dashboard;

import kotlinx.coroutines.CoroutineScope;

import com.launchdarkly.sdk.android.D_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class PagerLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final DashboardViewModel registry;

  public PagerLoadCoroutine(DashboardViewModel registry, Continuation continuation) {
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

    DashboardViewModel viewModel = this.registry;
    // Both values are read once, so later changes on the view model do not affect this load.
    int currentPage = viewModel.currentPage;
    int currentCount = viewModel.currentCount;

    // Load the pages around the current one
    ArrayList pages = new ArrayList();
    // A currentPage of 0 gives a previousPage of -1, which is passed to pageItems as it is.
    int previousPage = currentPage - 1;
    int nextPage = currentPage + 1;

    // The order of these calls sets the list order. For example, a currentPage of 5 gives the
    // items of pages 4, 5 and 6, with rangeStart 4 and rangeEnd 6.
    pages.addAll(DashboardViewModel.pageItems(viewModel, previousPage));
    pages.addAll(DashboardViewModel.pageItems(viewModel, currentPage));
    pages.addAll(DashboardViewModel.pageItems(viewModel, nextPage));

    // The range is set before pages, so observers of pages that read the range see the new window.
    viewModel.rangeStart.setValue(new Integer(previousPage));
    viewModel.rangeEnd.setValue(new Integer(nextPage));
    viewModel.pages.setValue(pages);
    // Both position and count get the same value, e.g. a count of 24 becomes 36.
    viewModel.position.setValue(new Integer(currentCount + 12));
    viewModel.count.setValue(new Integer(currentCount + 12));

    return Unit.INSTANCE;

  }
}
