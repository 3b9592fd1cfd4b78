package catalog

import androidx.lifecycle.ViewModel
import core.DependencyPair

/**
 * The catalog view model.
 */
class CatalogViewModel(private val dependencies: DependencyPair) : ViewModel()
