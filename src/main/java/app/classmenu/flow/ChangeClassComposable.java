/*
 * Two shared Compose content lambdas, told apart by an integer kind: kind 0 draws a text title
 * from the change_class string resource, and any other kind draws the settings icon at size 32.
 * Both paths skip drawing when Compose reports unchanged inputs and the composer allows skipping.
 * Both take their colour or tint from composition locals rather than fixed values.
 */
package app.classmenu.flow;

import com.branelor.spartanburgsc.R;

import icons.IconComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.ContentColorLocals;
import material.ContentColors;
import material.IconTint;
import material.LocalIconTint;
import material.TextComposable;
import resources.StringResources;
import androidx.compose.runtime.Composer;
import ui.BaseModifier;

// kind 0 draws the "change class" title, kind 1 the settings icon.
public final class ChangeClassComposable implements Function2 {
   /**
    * The shared title instance that MenuComposables wraps in a ComposableBlock.
    */
   public static final ChangeClassComposable changeClassTitle = new ChangeClassComposable(0);
   /**
    * The shared icon instance that SecondaryMenuComposables wraps in a ComposableBlock.
    */
   public static final ChangeClassComposable settingsIcon = new ChangeClassComposable(1);
   public final int kind;

   public ChangeClassComposable(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
      case 0: {
         Composer saver = (Composer) composerArg;
         // Drawing is skipped only when the low two bits of the changed mask equal 2 and the
         // composer reports skipping; any other mask redraws.
         if ((((Number) changedArg).intValue() & 3) == 2 && saver.getSkipping()) {
            saver.skipToGroupEnd();
         } else {
            // The text colour is read from the ContentColorLocals provider, so the title follows
            // whatever content colour the surrounding tree supplies.
            TextComposable.Text(StringResources.stringResource(R.string.change_class, saver), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ContentColors) saver.consume(ContentColorLocals.provider)).contentColor, saver, 0, 0, 65534);
         }

         return Unit.INSTANCE;
      }
      default: {
         Composer saver = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && saver.getSkipping()) {
            saver.skipToGroupEnd();
         } else {
            // The tint comes from LocalIconTint, so the icon matches the current icon tint instead
            // of a hard-coded colour.
            IconComposables.Icon(R.drawable.ic_settings, androidx.compose.foundation.layout.c_2.f(BaseModifier.INSTANCE, 32), null, ((IconTint) saver.consume(LocalIconTint.provider)).value(), saver, 48, 4);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
