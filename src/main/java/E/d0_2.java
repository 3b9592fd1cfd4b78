/*
 * Exposes Compose's Row measure policy through one static method that passes the arrangement,
 * alignment, composer and change flags straight on to RowKt.rowMeasurePolicy.
 */
package E;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Row's measure policy by the name its callers use. */
public final class d0_2 {
    /**
     * Private, so the class serves only as a holder for its static method.
     */
    private d0_2() {
    }

    /** rowMeasurePolicy. */
    public static MeasurePolicy a(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }
}
