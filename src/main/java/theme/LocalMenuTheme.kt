package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape

/** The look of the media menu that its host provides: [itemShape] is the shape of each row. */
data class MenuTheme(val itemShape: Shape)

/** The media menu's [MenuTheme]; the menu's host must provide it. */
val LocalMenuTheme = staticCompositionLocalOf<MenuTheme> { error("No MenuTheme provided") }
