/*
 * Coroutine body that starts loading a page. It takes a snapshot of the view model's current items
 * and passes it, with the page index, to a FetchPagesCoroutine launched on the IO dispatcher. It
 * returns Unit right after the launch and does not wait for the fetch to finish.
 */
package app.dashboard;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import com.launchdarkly.sdk.android.D_2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class LoadPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final DashboardViewModel viewModel;

  public final int index;

  public LoadPageCoroutine(DashboardViewModel viewModel, int index, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.index = index;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Carries the same view model and index into the new instance, so a restarted body asks for
    // the same page.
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

    DashboardViewModel viewModel = this.viewModel;
    // The value is read once here. Items changed after this point are not seen by the launched
    // fetch.
    List currentPages = (List) viewModel.items.getValue();

    // A null items value becomes an empty list, so the fetch always receives a list.
    if (currentPages == null) {
      currentPages = CollectionsKt.emptyList();
    }

    List pages = currentPages;
    // Because the job is launched in viewModelScope, it is cancelled when the view model is
    // cleared.
    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
    viewModel.dispatchers.getClass();
    // Build the new pages off the main thread
    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchPagesCoroutine(viewModel, pages, this.index, null));
    return Unit.INSTANCE;

  }
}
