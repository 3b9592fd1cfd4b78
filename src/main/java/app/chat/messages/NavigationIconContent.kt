package app.chat.messages

import W.invokeComposable
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.branelor.spartanburgsc.R

/**
 * A top bar's navigation icon: a back arrow button that calls [onClick], which callers have
 * resolved before the content is made. [kind] tells which content the lambda was made for.
 */
class NavigationIconContent(private val onClick: (() -> Unit)?, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.invokeComposable {
            IconButton(onClick = onClick!!) {
                Icon(painterResource(R.drawable.h1_ic_arrow_back), contentDescription = null)
            }
        }
    }
}
