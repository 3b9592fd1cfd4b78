package app.navigation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Even kinds supply the owner's view model store, odd kinds its default creation extras
class ViewModelStoreLambda(private val lazyValue: Lazy<*>, val kind: Int): Function0<Any?> {
    override fun invoke(): Any? {
        val value = lazyValue.value as ViewModelStoreOwner
        return when (kind) {
            // Only even kinds up to 28 return the store; any other kind gets the owner's default
            // extras, or Empty if it has none.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> (value.viewModelStore)
            else -> value.let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            } ?: CreationExtras.Empty
        }
    }
}
