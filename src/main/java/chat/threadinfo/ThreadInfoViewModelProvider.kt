package chat.threadinfo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

// Owner producer for the fragment-scoped view model.
fun ThreadInfoFragment.ThreadInfoViewModelOwner(): ViewModelStoreOwner = this

/**
 * The lazy owner is first resolved here, so the store is fetched only when this is called.
 */
fun ThreadInfoViewModelStore(owner: Lazy<ViewModelStoreOwner>): ViewModelStore =
    owner.value.viewModelStore

// Falls back to empty extras when the owner has no default factory.
fun ThreadInfoViewModelExtras(owner: Lazy<ViewModelStoreOwner>): CreationExtras =
    (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
