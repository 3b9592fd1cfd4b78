package composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** rememberComposableLambda: [block] as a tracked composable lambda kept under [key]. */
fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda = e0.b_2.b(key, block, composer)
