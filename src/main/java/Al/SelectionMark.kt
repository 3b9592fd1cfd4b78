package Al

import W.invokeComposable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The mark before the selected class row: an 8 dp dot in [color] (packed). */
fun selectionMark(modifier: Modifier, color: Long, composer: Composer) {
    composer.invokeComposable {
        Box(modifier.size(8.dp).background(Color(color.toULong()), CircleShape))
    }
}
