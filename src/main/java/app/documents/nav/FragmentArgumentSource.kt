/*
 * Supplies a value for the preview fragment on demand: property 0 yields its arguments Bundle,
 * failing when there is none, and any other value yields the fragment itself.
 */
package app.documents.nav

import com.branelor.materials.documents.ui.DocumentPreviewFragment

internal class FragmentArgumentSource(
    private val fragment: DocumentPreviewFragment,
    private val property: Int,
) : () -> Any {
    override fun invoke(): Any = when (property) {
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
