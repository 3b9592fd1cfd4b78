package app.dashboard;

import Il.CoroutineScope;

import com.launchdarkly.sdk.android.D_2;

import fl.Unit;

import gl.CollectionsKt;

import h2.O_2;

import java.util.List;

import kl.Continuation;

import ll.CoroutineSingletons;

import ml.SuspendLambda;

import ul.Function2;

/**
 * Puts the items for page index in front of the loaded list, records index in p as the first page
 * loaded, and moves m.
 */
public final class PrependPageCoroutine extends SuspendLambda implements Function2 {

  public final ModuleRegistry registry;

  public final int index;

  public PrependPageCoroutine(ModuleRegistry registry, int index, Continuation continuation) {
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

    ModuleRegistry registry = this.registry;
    O_2 pages = registry.k;
    List currentPages = (List) pages.d();
    // The new page's items come first; a null list stays null.
    pages.i(currentPages != null ? CollectionsKt.D0(ModuleRegistry.g(registry, this.index), (Iterable) currentPages) : null);

    registry.p.i(new Integer(this.index));
    // Prepended pages shift the current position by 12
    O_2 countState = registry.m;
    Integer currentCount = (Integer) countState.d();
    // A null count stays null; otherwise 24 becomes 36. Only m moves here, while n is left as it
    // was.
    countState.i(currentCount != null ? new Integer(currentCount.intValue() + 12) : null);

    return Unit.INSTANCE;

  }
}
