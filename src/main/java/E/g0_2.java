package E;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** RowScopeInstance by the name its callers use: [a] is the scope, a(scope, modifier, weight) its weight. */
public final class g0_2 {
    private g0_2() {
    }

    public static final RowScope a = RowScopeInstance.INSTANCE;

    /** RowScope.weight, filling the given space. */
    public static Modifier a(RowScope scope, Modifier modifier, float weight) {
        return scope.weight(modifier, weight, true);
    }
}
