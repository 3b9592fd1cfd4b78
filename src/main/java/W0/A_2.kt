package W0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

/** Compose's TextFieldValue under its obfuscated name. */
typealias A_2 = TextFieldValue

/** The field's text with its styles (annotatedString). */
val A_2.a_3: AnnotatedString
    get() = annotatedString

/** The plain text of an annotated string. */
val AnnotatedString.A: String
    get() = text
