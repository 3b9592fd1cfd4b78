/*
 * Lets a composable call be replayed: each constructor packs one composable's arguments and the
 * caller's changed flags into four untyped slots. `invoke` reads them back by kind with unchecked
 * casts and calls the composable with the given composer. Each kind's slot layout is set only by
 * its constructor, so a constructor and its branch in `invoke` must change together.
 */
package app.chat.messages

import androidx.compose.runtime.Composer
import W.d_2
import androidx.compose.ui.Modifier
import app.language.Language
import app.model.StableList
import app.util.AvatarWithName
import app.util.ErrorHandlingScreen
import app.util.LanguageSelector
import app.util.LanguageViewModel

/**
 * Recomposes one of the composables of app.util with the arguments it was first called with:
 * kind 3 LanguageSelector, kind 4 ErrorHandlingScreen, kind 5 AvatarWithName. Bit 0 is set on
 * the stored changed flags before they are passed on.
 */
class ComposableRestarter private constructor(
    val kind: Int,
    private val changed: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Kind 3 needs four values, so three share a Triple in the first slot and the modifier takes
     * the second.
     */
    constructor(
        changed: Int,
        kind: Int,
        onEvent: (Any?) -> Unit,
        selectedLanguage: Language?,
        languages: StableList<Language>,
        modifier: Modifier?,
    ) : this(kind, changed, Triple(onEvent, selectedLanguage, languages), modifier, null, null)

    /**
     * The kind is fixed to 4, and the slots follow ErrorHandlingScreen's argument order.
     */
    constructor(
        onShowError: (Any?) -> Unit,
        onCloseScreen: () -> Unit,
        modifier: Modifier?,
        viewModel: LanguageViewModel?,
        changed: Int,
    ) : this(4, changed, onShowError, onCloseScreen, modifier, viewModel)

    /**
     * The slots follow AvatarWithName's argument order, which the else branch reads; the kind
     * comes from the caller.
     */
    constructor(
        imageUrl: String?,
        initials: String,
        fullName: String,
        modifier: Modifier?,
        changed: Int,
        kind: Int,
    ) : this(kind, changed, imageUrl, initials, fullName, modifier)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedArg: Int) {
        // changedArg is ignored, so the flags passed on come from the stored value alone.
        val flags = d_2.S(changed or 1)
        when (kind) {
            3 -> {
                val (onEvent, selectedLanguage, languages) = first as Triple<(Any?) -> Unit, Language?, StableList<Language>>
                LanguageSelector(selectedLanguage, languages, onEvent, second as Modifier?, composer, flags)
            }
            4 -> ErrorHandlingScreen(
                first as (Any?) -> Unit, second as () -> Unit, third as Modifier?, fourth as LanguageViewModel?, composer, flags
            )
            else -> AvatarWithName(first as String?, second as String, third as String, fourth as Modifier?, composer, flags)
        }
    }
}
