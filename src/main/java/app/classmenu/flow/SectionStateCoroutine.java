/*
 * State reducer body for ClassSectionMenuViewModel, with three behaviours chosen by kind. Each run
 * reads the view model's current RoomsMenuState and copies it, always keeping class name, current
 * ward, section list and current section. It then passes the copy to the update function that
 * invoke supplied. Kind 0 sets the three trailing values to null. Kind 1 sets the fifth copy
 * argument and change class to TRUE and keeps open settings. Any other kind sets the fifth
 * argument and open settings to TRUE and keeps change class.
 */
package app.classmenu.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Pushes an updated copy of the menu state; kind picks which flags are set.
public final class SectionStateCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   /**
    * Not set by the constructor: invoke assigns it on the fresh instance before running the body,
    * so invokeSuspend needs it assigned first.
    */
   public Function1 update;
   public final int kind;
   public final ClassSectionMenuViewModel viewModel;

   public SectionStateCoroutine(ClassSectionMenuViewModel viewModel, Continuation completion, int kind) {
      super(3, completion);
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch (this.kind) {
         case 0: {
            com.launchdarkly.sdk.android.D_2.I(result);
            // Fields 0–3 are kept and fields 4–6 become null.
            RoomsMenuState state = (RoomsMenuState) this.viewModel.getState();
            // After kind 0, the getChangeClass and getOpenSettings values of the pushed copy are
            // null, whatever they were before.
            this.update.invoke(state.copy(state.getClassName(), state.getCurrentWard(), state.getSectionList(), state.getCurrentSection(), null, null, null));
            return unit;
         }
         case 1: {
            com.launchdarkly.sdk.android.D_2.I(result);
            Function1 update = this.update;
            RoomsMenuState roomsMenuState = (RoomsMenuState) this.viewModel.getState();
            // For example, if open settings was null before, kind 1 pushes a copy with change
            // class TRUE and open settings still null.
            Boolean enabled = Boolean.TRUE;
            // Keeps fields 0–3 and 5 and sets fields 4 and 6 to TRUE.
            update.invoke(roomsMenuState.copy(roomsMenuState.getClassName(), roomsMenuState.getCurrentWard(), roomsMenuState.getSectionList(), roomsMenuState.getCurrentSection(), enabled, roomsMenuState.getOpenSettings(), enabled));
            return unit;
         }
         default: {
            com.launchdarkly.sdk.android.D_2.I(result);
            Function1 update = this.update;
            RoomsMenuState roomsMenuState = (RoomsMenuState) this.viewModel.getState();
            // For example, if change class was null before, this branch pushes a copy with open
            // settings TRUE and change class still null.
            Boolean enabled = Boolean.TRUE;
            // Keeps fields 0–3 and 6 and sets fields 4 and 5 to TRUE.
            update.invoke(roomsMenuState.copy(roomsMenuState.getClassName(), roomsMenuState.getCurrentWard(), roomsMenuState.getSectionList(), roomsMenuState.getCurrentSection(), enabled, enabled, roomsMenuState.getChangeClass()));
            return unit;
         }
      }
   }

   @Override
   public final Object invoke(Object event, Object update, Object completion) {
      switch (this.kind) {
         case 0: {
            // Each call builds a new instance with the same kind and view model, so the update
            // functions of separate calls stay apart. The event argument is not used by any kind.
            SectionStateCoroutine coroutine = new SectionStateCoroutine(this.viewModel, (Continuation) completion, 0);
            coroutine.update = (Function1) update;
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 1: {
            SectionStateCoroutine coroutine = new SectionStateCoroutine(this.viewModel, (Continuation) completion, 1);
            coroutine.update = (Function1) update;
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         default: {
            SectionStateCoroutine coroutine = new SectionStateCoroutine(this.viewModel, (Continuation) completion, 2);
            coroutine.update = (Function1) update;
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
      }
   }
}
