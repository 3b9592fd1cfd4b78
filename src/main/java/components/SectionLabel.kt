package components

import W.invokeComposable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import models.Section

/**
 * The label of a section's row in the media menu: the section's name, as wide as the list.
 */
class SectionLabel(
    private val section: Section,
    private val itemScope: LazyItemScope,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.invokeComposable {
            Text(section.name, modifier = with(itemScope) { Modifier.fillParentMaxWidth() })
        }
    }
}
