package W;

import androidx.compose.runtime.Composer;

/** Composer.Companion by the name its callers use: [a] is Composer.Empty. */
public final class l {
    private l() {
    }

    public static final Object a = Composer.Companion.getEmpty();
}
