package repository

import java.util.Locale

/**
 * The language that content is written in: a screen whose language differs shows translated
 * content.
 */
class DocumentRepository {
    operator fun invoke(): Locale = defaultItem

    companion object {
        val defaultItem: Locale = Locale.ENGLISH
    }
}
