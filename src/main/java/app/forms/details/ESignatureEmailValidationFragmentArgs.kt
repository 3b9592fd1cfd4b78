/*
 * Holds the one required form identifier for the e-signature email validation screen and rebuilds
 * it from a Bundle. A missing key or a null value is rejected with IllegalArgumentException.
 */
package app.forms.details

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Navigation arguments of the e-signature email validation screen.
 */
data class ESignatureEmailValidationFragmentArgs(
    val formUniqueId: String
) : NavArgs {

    companion object {

        /** Reconstructs args from a Bundle. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ESignatureEmailValidationFragmentArgs {
            var formUniqueId: String? = null
            // Set before any read, so that values stored in the bundle load through this class's
            // class loader.
            bundle.classLoader = ESignatureEmailValidationFragmentArgs::class.java.classLoader
            if (bundle.containsKey("formUniqueId")) {
                formUniqueId = bundle.getString("formUniqueId")
                // A key that is present but maps to null is an error, just like an absent key.
                if (formUniqueId == null) throw IllegalArgumentException("Argument \"formUniqueId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"formUniqueId\" is missing and does not have an android:defaultValue")
            }
            return ESignatureEmailValidationFragmentArgs(formUniqueId)
        }
    }
}
