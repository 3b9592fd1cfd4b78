package app.dashboard;

import kotlinx.coroutines.CoroutineScope;

import com.launchdarkly.sdk.android.D_2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Puts the items for page index in front of the loaded list, records index in rangeStart as the first page
 * loaded, and moves position.
 */
public final class PrependPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final DashboardViewModel registry;

  public final int index;

  public PrependPageCoroutine(DashboardViewModel registry, int index, Continuation continuation) {
    super(2, continuation);
    this.registry = registry;
    this.index = index;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new PrependPageCoroutine(this.registry, this.index, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((PrependPageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    D_2.I(obj);

    DashboardViewModel registry = this.registry;
    MutableLiveData pages = registry.pages;
    List currentPages = (List) pages.getValue();
    // The new page's items come first; a null list stays null.
    pages.setValue(currentPages != null ? CollectionsKt.plus(DashboardViewModel.pageItems(registry, this.index), (Iterable) currentPages) : null);

    registry.rangeStart.setValue(new Integer(this.index));
    // Prepended pages shift the current position by 12
    MutableLiveData countState = registry.position;
    Integer currentCount = (Integer) countState.getValue();
    // A null count stays null; otherwise 24 becomes 36. Only position moves here, while count is
    // left as it was.
    countState.setValue(currentCount != null ? new Integer(currentCount.intValue() + 12) : null);

    return Unit.INSTANCE;

  }
}
