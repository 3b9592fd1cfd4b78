package P;

import androidx.compose.material.Typography;
import androidx.compose.material.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** MaterialTheme's typography: [b] is the composition local that holds them. */
public final class B2_2 {
    private B2_2() {
    }

    public static final ProvidableCompositionLocal<Typography> b = TypographyKt.getLocalTypography();
}
