/*
 * Restartable wrapper that replays AppHelpers.TeacherHeader with the title, subtitle, modifier,
 * two flags, click callback, changed flags and defaults mask captured at construction. Compose
 * calls invoke with a composer whenever the header has to be redrawn. The header's arguments are
 * fixed once this object is built.
 */
package app.classmenu.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import runtime.StateFlowFactory;
import ui.ElementModifier;
import app.util.AppHelpers;

public final class InfoSectionComposable implements Function2 {
   public final String title;
   public final String subtitle;
   public final ElementModifier modifier;
   public final boolean primaryFlag;
   public final boolean secondaryFlag;
   public final Function0 onClick;
   public final int changed;
   public final int defaults;

   public InfoSectionComposable(String title, String subtitle, ElementModifier modifier, boolean primaryFlag, boolean secondaryFlag, Function0 onClick, int changed, int defaults) {
      this.title = title;
      this.subtitle = subtitle;
      this.modifier = modifier;
      this.primaryFlag = primaryFlag;
      this.secondaryFlag = secondaryFlag;
      this.onClick = onClick;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer saver = (Composer) composerArg;
      // Only the captured changed value, with bit 0 set, feeds updateChangedFlags. The changedArg
      // passed by the caller is ignored, so every replay starts from the original call's flags.
      int flags = StateFlowFactory.updateChangedFlags(this.changed | 1);
      String subtitle = this.subtitle;
      Function0 onClick = this.onClick;
      int defaults = this.defaults;
      AppHelpers.TeacherHeader(this.title, subtitle, this.modifier, this.primaryFlag, this.secondaryFlag, onClick, saver, flags, defaults);
      return Unit.INSTANCE;
   }
}
