package Al;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Kotlin's enum entries helper by the name its callers use.
 */
public final class n_2 {
    private n_2() {
    }

    /** The entries of an enum, built from its values(). */
    public static <E extends Enum<E>> EnumEntries<E> q(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }

    /**
     * The mark before the selected class row (see SelectionMark.kt), in [color] (packed).
     * [defaults] bit 0 leaves the modifier at its default.
     */
    public static void c(Modifier modifier, long color, Composer composer, int changed, int defaults) {
        SelectionMarkKt.selectionMark((defaults & 1) != 0 ? Modifier.Companion : modifier, color, composer);
    }
}
