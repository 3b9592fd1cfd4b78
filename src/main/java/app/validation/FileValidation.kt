package app.validation

import app.files.FileType
import java.util.Locale

/**
 * True when [extension], in any case, belongs to one of the supported file kinds.
 */
fun isValidExtension(extension: String): Boolean {
    val lower = extension.lowercase(Locale.ROOT)
    return FileType.supported.any { it.matches(lower) }
}
