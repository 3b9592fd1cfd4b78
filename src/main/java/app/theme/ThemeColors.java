package app.theme;

import dispatch.SuspendState0;
import scheduling.CoroutineScopeHolder;
import scheduling.CoroutineScopeState;

public abstract class ThemeColors {
    public static final CoroutineScopeHolder accent;
    static {
        // Reading the default state first makes sure its holder class is initialized.
        CoroutineScopeState state = SuspendState0.defaultState;
        // accent points at the shared holder singleton; no new holder is created here.
        accent = CoroutineScopeHolder.INSTANCE;
    }
}
