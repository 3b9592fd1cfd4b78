package P;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** MaterialTheme's colours: [a] is the composition local that holds them. */
public final class V_2 {
    private V_2() {
    }

    public static final ProvidableCompositionLocal<Colors> a = ColorsKt.getLocalColors();
}
