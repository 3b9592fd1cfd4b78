/*
 * Exposes Compose's Column measure policy through one static method that passes the vertical
 * arrangement, horizontal alignment, composer and change flags straight on to
 * ColumnKt.columnMeasurePolicy.
 */
package E;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Column's measure policy by the name its callers use. */
public final class z_2 {
    /**
     * Private, so the class serves only as a holder for its static method.
     */
    private z_2() {
    }

    /** columnMeasurePolicy. */
    public static MeasurePolicy a(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }
}
