/*
 * Resolves ViewModel wiring from a lazily created ViewModelStoreOwner, with property choosing the
 * result. Values 0, 2, 5 and 7 return the owner's ViewModelStore. Values 1, 3, 6 and any other
 * unlisted value return its creation extras. Value 4 returns an error message string.
 */
package app.documents.nav

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Locale

internal class LazyStateResolver(
    private val property: Int,
    private val lazy: Any
) : () -> Any? {
    override fun invoke(): Any? = when (property) {
        // Reading value forces the lazy owner to be created if it does not exist yet.
        0 -> (lazy as Lazy<ViewModelStoreOwner>).value.viewModelStore
        1 -> {
            val value = (lazy as Lazy<ViewModelStoreOwner>).value
            (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        2 -> (lazy as Lazy<ViewModelStoreOwner>).value.viewModelStore
        3 -> {
            val value = (lazy as Lazy<ViewModelStoreOwner>).value
            (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        // This branch never casts lazy, so any object works; its class's simple name fills the
        // message, and Locale.US keeps the formatting the same on every device locale.
        4 -> "Error serializing %s model".format(Locale.US, lazy.javaClass.simpleName)
        5 -> (lazy as Lazy<ViewModelStoreOwner>).value.viewModelStore
        6 -> {
            val value = (lazy as Lazy<ViewModelStoreOwner>).value
            (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        7 -> (lazy as Lazy<ViewModelStoreOwner>).value.viewModelStore
        else -> {
            val value = (lazy as Lazy<ViewModelStoreOwner>).value
            (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
