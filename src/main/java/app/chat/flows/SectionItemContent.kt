/*
 * Draws one row of the paged sections list as a composable item body, called with the item scope,
 * index and composer. It skips when neither input changed. Otherwise it reads the section at the
 * index and marks it selected when its id matches the state. It then passes a remembered click
 * callback to the row-drawing call.
 */
package app.chat.flows

import android.support.v4.media.session.b_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.paging.compose.LazyPagingItems
import colors.MenuColors
import components.SectionLabel
import composables.rememberLambda
import models.Section
import theme.LocalMenuTheme

@OptIn(InternalComposeApi::class)
internal class SectionItemContent(
    private val sectionsState: LazyPagingItems<Section>,
    private val menuState: MediaMenuState,
    private val onSectionClick: (Section) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var `$dirty` = changed
        // A change bit from the caller wins; otherwise the composer is asked. Example: changed =
        // 0x80 with both inputs unchanged gives $dirty = 0x80 or 0x2 or 0x10 = 0x92, which passes
        // the skip test below.
        if ((changed and 0x6) == 0) {
            `$dirty` = `$dirty` or
                    if (composer.changed(itemScope)) 0x4 else 0x2
        }
        if ((changed and 0x30) == 0) {
            `$dirty` = `$dirty` or
                    if (composer.changed(index)) 0x20 else 0x10
        }
        // Nothing to redraw when neither the item scope nor the index changed.
        if ((`$dirty` and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Reading an index also makes LazyPagingItems load nearby pages; a null item draws
        // nothing.
        sectionsState[index]?.let { section ->
            val modifier = androidx.compose.foundation.a.a(
                androidx.compose.foundation.layout.c_2.a,
                MenuColors.sectionBackground,
                composer.consume(LocalMenuTheme).itemShape
            )
            val isSelected = menuState.selectedSectionId == section.id
            val label = rememberLambda(-1386682204, SectionLabel(section, itemScope), composer)

            composer.startReplaceGroup(635910677)
            // The click lambda is rebuilt only when the callback or the section instance changes,
            // or on first composition when nothing is remembered yet; otherwise the stored lambda
            // is reused.
            val invalid = composer.changed(onSectionClick) or composer.changedInstance(section)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = { onSectionClick(section) }
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickAction = onClick as () -> Unit
            composer.endReplaceGroup()

            b_2.k(section.name, label, modifier, isSelected, onClickAction, 0, composer, 48, 32)
        }
    }
}
