/*
 * Lazily returns a value chosen by kind from the given source. It either delegates to another
 * supplier or reads arguments, a holder value or a fragment.
 */
package app.documents.nav

import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.media.forms.ui.FormsFragment
import holders.ValueHolder
import holders.ValueProvider
import lambdas.ViewModelOwnerLambda
import kotlin.jvm.internal.Lambda

class DocumentsLambdaDispatcher(private val kind: Int, private val source: Any) : Lambda<Any>(0),
    () -> Any {
    /**
     * A source whose type does not match its kind fails with ClassCastException. Kind 7 lets
     * dispatchers chain, and any kind outside 0–7 is treated as a ViewModelOwnerLambda.
     */
    override fun invoke(): Any = when (kind) {
        0 -> (source as DocumentDetailsArgumentsLambda).invoke()
        1 -> (source as FragmentArgumentSource).invoke()
        2 -> (source as ActivityViewModelSourceLambda).invoke()
        3 -> (source as DownloadFileDialog).arguments
            ?: throw IllegalStateException("Fragment $source has null arguments")
        4 -> (source as ValueHolder).value
        5 -> (source as ValueProvider).provide()
        6 -> source as FormsFragment
        7 -> (source as DocumentsLambdaDispatcher).invoke()
        else -> (source as ViewModelOwnerLambda).invoke()
    }
}
