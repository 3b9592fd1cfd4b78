package app.util

import W.invokeComposable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.language.Language
import app.model.StableList

/**
 * The body of LanguageSelector: one row per language with its name and a radio button that is on
 * for [selectedLanguage]. Tapping a row sends [UpdateLanguage] with that language to [onEvent].
 * [kind] tells which content the lambda was made for.
 */
class LanguageListContent(
    private val languages: StableList<Language>,
    private val selectedLanguage: Language?,
    private val onEvent: (Any?) -> Unit,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing in the captured values changes between recompositions of the same instance.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.invokeComposable {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                items(languages) { language ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onEvent(UpdateLanguage(language)) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(language.name, modifier = Modifier.weight(1f))
                        RadioButton(selected = language == selectedLanguage, onClick = { onEvent(UpdateLanguage(language)) })
                    }
                }
            }
        }
    }
}
