/*
 * Exposes Compose's materializeModifier as a static method, so Java callers can resolve composed
 * modifiers against a given composer.
 */
package i0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** materializeModifier by the name its callers use. */
public final class a {
    private a() {
    }

    public static Modifier d(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
