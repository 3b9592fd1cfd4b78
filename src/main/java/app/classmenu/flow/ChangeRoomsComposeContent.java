/*
 * Compose content for the change-rooms screen, chosen by kind. Kind 0 draws the top bar with a
 * navigation action and the fragment's ChangeRoomClassViewModel. Any other kind wraps a new kind-0
 * instance with the same view and fragment in AppTheme, so the bar is drawn inside the app theme.
 */
package app.classmenu.flow;

import androidx.compose.ui.platform.ComposeView;

import com.branelor.classsectionmenu.ChangeRoomsClassFragment;

import composable.ComposableBlocks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import messages.ComposeClickAction;
import androidx.compose.runtime.Composer;
import runtime.SlotMarkers;
import styling.AppTheme;
import app.util.AppHelpers;

// kind 0 draws the top bar, any other kind wraps kind 0 in the app theme.
public final class ChangeRoomsComposeContent implements Function2 {
   public final int kind;
   /**
    * Keys the remembered navigation action, so that action is rebuilt when this view changes.
    */
   public final ComposeView view;
   /**
    * Source of the view model: its events holder is read on every kind-0 draw.
    */
   public final ChangeRoomsClassFragment fragment;

   public ChangeRoomsComposeContent(ComposeView view, ChangeRoomsClassFragment fragment, int kind) {
      this.kind = kind;
      this.view = view;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
      case 0: {
         Composer composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // The navigation action is remembered inside a replace group. It is rebuilt only when
            // the ComposeView changed or the slot is still empty, so recompositions otherwise
            // reuse the same Function0.
            composer.startReplaceGroup(-374908272);
            ComposeView composeView = this.view;
            boolean changed = composer.changed(composeView);
            Object remembered = composer.rememberedValue();
            // Comparing with the SlotMarkers value catches the empty slot on first composition,
            // when nothing has been remembered yet.
            if (changed || remembered == SlotMarkers.PreciseSourceLocationMarkers) {
               remembered = new ComposeClickAction(composeView, 2);
               composer.updateRememberedValue(remembered);
            }

            Function0 onNavigate = (Function0) remembered;
            composer.endReplaceGroup();
            // The view model is read from the fragment's events holder at draw time rather than
            // being stored in this object.
            AppHelpers.TopBarWithNavigation(onNavigate, (ChangeRoomClassViewModel) this.fragment.events.getValue(), composer, 0);
         }

         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // The inner kind-0 instance is remembered as a block and handed to AppTheme.provide,
            // so the themed outer layer only delegates drawing to it.
            AppTheme.provide(ComposableBlocks.rememberBlock(1961494133, new ChangeRoomsComposeContent(this.view, this.fragment, 0), composer), composer, 6);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
