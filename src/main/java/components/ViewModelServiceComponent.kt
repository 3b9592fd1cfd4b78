package components

import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * The view model component: HiltViewModelFactory reads its view model providers through it.
 */
interface ViewModelServiceComponent : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint
