/*
 * Lazily supplies a fragment's host-activity view model store, creation extras or factory, chosen
 * by kind; any other kind returns the fragment itself.
 */
package app.documents.nav

import com.branelor.materials.documents.ui.DocumentsFragment
import kotlin.jvm.internal.Lambda

class ActivityViewModelSourceLambda(private val fragment: DocumentsFragment, private val kind: Int) :
    Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
