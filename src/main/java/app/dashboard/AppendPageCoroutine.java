/*
 * Coroutine body that adds one more page of items to the end of the view model's loaded list. The
 * view model and page number are captured at construction, and create copies them into a fresh
 * instance for each continuation. invoke builds that instance and runs its body at once, without
 * suspending.
 */
package app.dashboard;

import kotlinx.coroutines.CoroutineScope;

import com.launchdarkly.sdk.android.D_2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.MutableLiveData;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Adds the items for page value after the loaded list and records value in rangeEnd as the last page
 * loaded.
 */
public final class AppendPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final DashboardViewModel viewModel;

  public final int value;

  public AppendPageCoroutine(DashboardViewModel viewModel, int value, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.value = value;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Copies both captured values, so every instance made here appends the same page.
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
    DashboardViewModel viewModel = this.viewModel;
    MutableLiveData pages = viewModel.pages;
    // pageItems is only called when pages already holds a list; a null value stays null and no
    // items are built.
    List list = (List) pages.getValue();
    // CollectionsKt.plus returns a new list of the old items followed by the page's items, so
    // observers get a new list object. For example, 24 loaded items plus a 12-item page gives 36.
    pages.setValue(list != null ? CollectionsKt.plus((Collection) list, DashboardViewModel.pageItems(viewModel, this.value)) : null);
    // rangeEnd is updated even when the list stayed null.
    viewModel.rangeEnd.setValue(new Integer(this.value));
    return Unit.INSTANCE;
  }
}
