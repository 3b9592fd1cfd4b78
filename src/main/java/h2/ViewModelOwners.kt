package h2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** ViewModelStoreOwner under its obfuscated name. */
typealias z0_2 = ViewModelStoreOwner

/** HasDefaultViewModelProviderFactory under its obfuscated name. */
typealias t_2 = HasDefaultViewModelProviderFactory

/** getDefaultViewModelCreationExtras under its obfuscated name. */
fun t_2.g(): CreationExtras = defaultViewModelCreationExtras
