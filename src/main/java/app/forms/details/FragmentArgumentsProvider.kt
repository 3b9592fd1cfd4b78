/*
 * A zero-argument function over a fragment: kind 0 returns its arguments, throwing
 * IllegalStateException when they are null, and any other kind returns the fragment itself.
 */
package app.forms.details

import com.branelor.media.formsv2.details.ESignatureEmailValidationFragment
import kotlin.jvm.internal.Lambda

class FragmentArgumentsProvider(
    val invoke: ESignatureEmailValidationFragment,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 ->
                invoke.arguments
                    ?: throw IllegalStateException("Fragment " + invoke + " has null arguments")
            else -> {
                invoke
            }
        }
    }
}
