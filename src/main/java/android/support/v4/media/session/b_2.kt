package android.support.v4.media.session

import W.invokeComposable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight

/**
 * Small shared helpers.
 */
object b_2 {
    /** True only for a non-null true. */
    @JvmStatic
    fun E(value: Boolean?): Boolean = value == true

    /** True only for a non-null true, as [E]; the chat flows pass null when the data is missing. */
    @JvmStatic
    fun F(value: Boolean?): Boolean = value == true

    /**
     * Compose's LazyColumn with the compiled parameter list. Each bit of [defaults] (from bit 0:
     * modifier, state, content padding, reverse layout, arrangement, alignment, fling behaviour,
     * scroll enabled) leaves that parameter at its default.
     */
    @JvmStatic
    fun i(
        modifier: Modifier?,
        state: LazyListState?,
        contentPadding: PaddingValues?,
        reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?,
        flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean,
        content: (LazyListScope) -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        composer.invokeComposable {
            LazyColumn(
                modifier = if ((defaults and 1) != 0) Modifier else modifier!!,
                state = if ((defaults and 2) != 0) rememberLazyListState() else state!!,
                contentPadding = if ((defaults and 4) != 0) PaddingValues(Dp(0f)) else contentPadding!!,
                reverseLayout = if ((defaults and 8) != 0) false else reverseLayout,
                verticalArrangement = if ((defaults and 0x10) != 0) Arrangement.Top else verticalArrangement!!,
                horizontalAlignment = if ((defaults and 0x20) != 0) Alignment.Start else horizontalAlignment!!,
                flingBehavior = if ((defaults and 0x40) != 0) ScrollableDefaults.flingBehavior() else flingBehavior!!,
                userScrollEnabled = if ((defaults and 0x80) != 0) true else userScrollEnabled,
                content = content,
            )
        }
    }

    /**
     * A text block: [title] over [subtitle], in the theme's subtitle1 and caption styles, laid out
     * with [modifier]; ComposableBinder's kind 1 calls it again with the same arguments. Nothing in
     * the code tells what [value] sets, so it is not drawn.
     */
    @JvmStatic
    fun j(title: String, subtitle: String, value: Int, modifier: Modifier, composer: Composer, changed: Int) {
        composer.invokeComposable {
            androidx.compose.foundation.layout.Column(modifier) {
                androidx.compose.material.Text(title, style = androidx.compose.material.MaterialTheme.typography.subtitle1)
                androidx.compose.material.Text(subtitle, style = androidx.compose.material.MaterialTheme.typography.caption)
            }
        }
    }

    /**
     * A row of a menu: [label] drawn in a row that [onClick] selects, in bold while [selected].
     * [title] names the row for accessibility services. Bit 5 of [defaults] leaves [value] at its
     * default; nothing in the code tells what [value] sets, so it is not used.
     */
    @JvmStatic
    fun k(
        title: String,
        label: (Composer, Int) -> Any?,
        modifier: Modifier,
        selected: Boolean,
        onClick: () -> Unit,
        value: Int,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        composer.invokeComposable {
            Row(
                modifier
                    .selectable(selected = selected, onClick = onClick)
                    .semantics { contentDescription = title },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val weight = if (selected) FontWeight.Bold else FontWeight.Normal
                ProvideTextStyle(LocalTextStyle.current.copy(fontWeight = weight)) {
                    label(currentComposer, 0)
                }
            }
        }
    }
}
