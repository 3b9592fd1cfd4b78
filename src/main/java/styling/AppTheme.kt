package styling

import W.invokeComposable
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The app's Compose theme. */
object AppTheme {
    /** Draws [content] inside Material's theme, with its default colours, typography and shapes. */
    @JvmStatic
    fun provide(content: Function2<*, *, *>, composer: Composer, changed: Int) {
        composer.invokeComposable {
            @Suppress("UNCHECKED_CAST")
            MaterialTheme(content = content as @Composable () -> Unit)
        }
    }
}
