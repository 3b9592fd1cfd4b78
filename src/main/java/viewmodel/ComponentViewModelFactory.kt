package viewmodel

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import lifecycle.ViewModelFactory

/**
 * Hilt's HiltViewModelFactory: view models whose class is in [keySet] are built through a
 * component from [componentBuilder]; all others come from [delegateFactory].
 */
class ComponentViewModelFactory(
    componentBuilder: ViewModelComponentBuilder,
    delegateFactory: ViewModelProvider.Factory,
    keySet: Map<Class<*>, Boolean>,
) : ViewModelFactory, ViewModelProvider.Factory by HiltViewModelFactory(keySet, delegateFactory, componentBuilder)
