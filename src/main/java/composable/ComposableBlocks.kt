package composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** Composable lambdas made during composition. */
object ComposableBlocks {
    /** rememberComposableLambda: [block] as a tracked composable lambda kept under [key]. */
    @JvmStatic
    fun rememberBlock(key: Int, block: Any, composer: Composer): ComposableLambda = e0.b_2.b(key, block, composer)
}
