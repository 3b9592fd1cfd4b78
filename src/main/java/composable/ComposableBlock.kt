package composable

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A composable lambda made once, outside composition (composableLambdaInstance): [block] is the
 * Function2 that draws it, [key] its group key and [tracked] whether it tracks reads.
 */
class ComposableBlock(key: Int, block: Any, tracked: Boolean) :
    ComposableLambda by composableLambdaInstance(key, tracked, block)
