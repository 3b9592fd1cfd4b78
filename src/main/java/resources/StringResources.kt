@file:OptIn(InternalComposeApi::class)

package resources

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext

/** Compose's stringResource for the Java callers. */
object StringResources {
    /** The string [id] from the composition's context. */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = composer.consume(LocalContext).resources.getString(id)
}
