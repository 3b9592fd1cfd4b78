/*
 * Lazily yields a details fragment's argument bundle for kind 0, throwing IllegalStateException
 * when it is null; other kinds return the fragment.
 */
package app.documents.nav

import com.branelor.materials.documents.ui.DocumentDetailsFragment
import kotlin.jvm.internal.Lambda

class DocumentDetailsArgumentsLambda(private val fragment: DocumentDetailsFragment, private val kind: Int) :
    Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
