package P;

import androidx.compose.material.Shapes;
import androidx.compose.material.ShapesKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** MaterialTheme's shapes: [a] is the composition local that holds them. */
public final class s1_2 {
    private s1_2() {
    }

    public static final ProvidableCompositionLocal<Shapes> a = ShapesKt.getLocalShapes();
}
