/*
 * Captures arguments for one of two composable calls, so the call can be replayed as a restartable
 * Function2. The first constructor sets kind 0 and replays AppHelpers.MainScreenContent with a
 * state, a selection callback, a refresh callback, changed flags and a defaults mask. The second
 * sets kind 1 and replays a text block with a title, a subtitle, an int value and a modifier. The
 * Object and int fields mean different things per kind, so each branch casts them back to what its
 * constructor stored.
 */
package app.classmenu.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import runtime.StateFlowFactory;
import ui.ElementModifier;
import app.util.AppHelpers;

// kind 0 draws the main screen content, kind 1 the text block.
public final class ComposableBinder implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final int firstInt;
   public final int secondInt;

   public ComposableBinder(ChangeRoomClassState state, Function1 onSelect, Function0 onRefresh, int changed, int defaults) {
      this.kind = 0;
      this.first = state;
      this.second = onSelect;
      this.third = onRefresh;
      this.firstInt = changed;
      this.secondInt = defaults;
   }

   public ComposableBinder(String title, String subtitle, int value, ElementModifier modifier, int changed) {
      this.kind = 1;
      this.first = title;
      this.second = subtitle;
      // In kind 1, firstInt holds the value and secondInt the changed flags; kind 0 uses them the
      // other way round.
      this.firstInt = value;
      this.third = modifier;
      this.secondInt = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
      case 0: {
         Composer saver = (Composer) composerArg;
         // Bit 0 of the stored changed flags is set before updateChangedFlags. The incoming
         // changedArg is not read.
         int flags = StateFlowFactory.updateChangedFlags(this.firstInt | 1);
         Function0 onRefresh = (Function0) this.third;
         int defaults = this.secondInt;
         AppHelpers.MainScreenContent((ChangeRoomClassState) this.first, (Function1) this.second, onRefresh, saver, flags, defaults);
         return Unit.INSTANCE;
      }
      default: {
         Composer saver = (Composer) composerArg;
         int flags = StateFlowFactory.updateChangedFlags(this.secondInt | 1);
         int value = this.firstInt;
         ElementModifier modifier = (ElementModifier) this.third;
         // The value and modifier are read back from firstInt and third, where the kind-1
         // constructor put them.
         android.support.v4.media.session.b_2.j((String) this.first, (String) this.second, value, modifier, saver, flags);
         return Unit.INSTANCE;
      }
      }
   }
}
