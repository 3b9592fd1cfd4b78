/*
 * Side-effect body for the class section menu. Each launch reads RoomsMenuState from the shared
 * writable state and invokes the change-class, close-menu and open-settings callbacks whose flag
 * checks pass, in that order. It then sends ResetOneTimeEvents to the view model. More than one
 * callback can fire in a single run, and the body never suspends.
 */
package app.classmenu.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import runtime.ReadableState;
import runtime.WritableState;

// Runs the callbacks the menu state asks for, then tells the view model they were handled.
public final class ScreenEffectsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function0 onChangeClass;
   public final Function0 onCloseMenu;
   public final Function0 onOpenSettings;
   public final ClassSectionMenuViewModel viewModel;
   public final WritableState menuState;

   public ScreenEffectsCoroutine(Function0 onChangeClass, Function0 onCloseMenu, Function0 onOpenSettings, ClassSectionMenuViewModel viewModel, WritableState menuState, Continuation completion) {
      super(2, completion);
      this.onChangeClass = onChangeClass;
      this.onCloseMenu = onCloseMenu;
      this.onOpenSettings = onOpenSettings;
      this.viewModel = viewModel;
      this.menuState = menuState;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // create ignores the scope value and copies the same callbacks, view model and state into a
      // new instance.
      return new ScreenEffectsCoroutine(this.onChangeClass, this.onCloseMenu, this.onOpenSettings, this.viewModel, this.menuState, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ScreenEffectsCoroutine coroutine = (ScreenEffectsCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.launchdarkly.sdk.android.D_2.I(result);
      ReadableState state = this.menuState;
      // The state is read again for each check, so a callback that changes menuState can change
      // the result of the checks after it.
      if (android.support.v4.media.session.b_2.E(((RoomsMenuState) state.getValue()).getChangeClass())) {
         this.onChangeClass.invoke();
      }

      if (android.support.v4.media.session.b_2.E(((RoomsMenuState) state.getValue()).getCloseMenu())) {
         this.onCloseMenu.invoke();
      }

      if (android.support.v4.media.session.b_2.E(((RoomsMenuState) state.getValue()).getOpenSettings())) {
         this.onOpenSettings.invoke();
      }

      // The reset is sent after all three checks, even when no callback fired, so every run asks
      // the view model to clear the one-time events.
      this.viewModel.send(RoomsMenuEvent.ResetOneTimeEvents.INSTANCE);
      return Unit.INSTANCE;
   }
}
