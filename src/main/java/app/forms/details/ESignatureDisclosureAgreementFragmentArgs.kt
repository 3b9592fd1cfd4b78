/*
 * Holds the three navigation arguments for the e-signature disclosure screen and rebuilds them
 * from a Bundle. fromBundle checks questionId, then questionPosition, then form, and throws
 * IllegalArgumentException on the first one that is absent or null, so callers never get a partial
 * result.
 */
package app.forms.details

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.formsv2.details.models.FormV2UI
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * The primary constructor is private, so code outside this class must use the public constructor,
 * which takes form first.
 */
data class ESignatureDisclosureAgreementFragmentArgs private constructor(
    val questionId: String,
    val questionPosition: String,
    val form: FormV2UI
) : NavArgs {
    constructor(
        form: FormV2UI,
        questionId: String,
        questionPosition: String
    ) : this(questionId, questionPosition, form)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ESignatureDisclosureAgreementFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the FormV2UI value with this
            // app's classes.
            bundle.classLoader =
                ESignatureDisclosureAgreementFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("questionId")) {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }
            val questionId = bundle.getString("questionId")
                ?: throw IllegalArgumentException("Argument \"questionId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("questionPosition")) {
                throw IllegalArgumentException("Required argument \"questionPosition\" is missing and does not have an android:defaultValue")
            }
            val questionPosition = bundle.getString("questionPosition")
                ?: throw IllegalArgumentException("Argument \"questionPosition\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("form")) {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }
            // This runtime check confirms that FormV2UI can be stored in a Bundle at all; if it
            // fails, UnsupportedOperationException is thrown before the form is read.
            if (!Parcelable::class.java.isAssignableFrom(FormV2UI::class.java) &&
                !Serializable::class.java.isAssignableFrom(FormV2UI::class.java)
            ) {
                throw UnsupportedOperationException(FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The value is fetched untyped and cast to a nullable FormV2UI, so a stored null falls
            // through to the elvis throw.
            val form = bundle["form"] as FormV2UI?
                ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
            return ESignatureDisclosureAgreementFragmentArgs(form, questionId, questionPosition)
        }
    }
}
