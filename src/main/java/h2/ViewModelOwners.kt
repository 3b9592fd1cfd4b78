package h2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** ViewModelStoreOwner by the name its callers use. */
typealias z0_2 = ViewModelStoreOwner

/** HasDefaultViewModelProviderFactory by the name its callers use. */
typealias t_2 = HasDefaultViewModelProviderFactory

/** getDefaultViewModelCreationExtras by the name its callers use. */
fun t_2.g(): CreationExtras = defaultViewModelCreationExtras
