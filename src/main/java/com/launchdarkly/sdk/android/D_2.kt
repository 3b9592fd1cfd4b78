package com.launchdarkly.sdk.android

import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.internal.Preconditions
import kotlin.reflect.KClass

object D_2 {
    /**
     * Dagger's checkNotNullFromProvides: returns [value], and throws NullPointerException for null.
     */
    @JvmStatic
    fun <T> f(value: T): T = Preconditions.checkNotNullFromProvides(value)

    /**
     * Kotlin's ResultKt.throwOnFailure: rethrows the exception a resumed coroutine step carries.
     */
    @JvmStatic
    fun I(result: Any?) {
        // A failed step arrives as Result's failure box; wrapping it unchecked exposes its exception.
        Result.success(result).exceptionOrNull()?.let { throw it }
    }

    /**
     * Compose's viewModel(modelClass, owner, extras): the [modelClass] instance held by [owner]'s
     * store, created through the owner's default factory when it has one.
     */
    @JvmStatic
    fun <VM : ViewModel> L(modelClass: KClass<VM>, owner: ViewModelStoreOwner, extras: CreationExtras, composer: Composer): VM {
        val provider = if (owner is HasDefaultViewModelProviderFactory) {
            ViewModelProvider.create(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
        } else {
            ViewModelProvider.create(owner)
        }
        return provider[modelClass]
    }
}
