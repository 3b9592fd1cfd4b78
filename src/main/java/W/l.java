package W;

import androidx.compose.runtime.Composer;

/** Composer.Companion under its obfuscated name: [a] is Composer.Empty. */
public final class l {
    private l() {
    }

    public static final Object a = Composer.Companion.getEmpty();
}
