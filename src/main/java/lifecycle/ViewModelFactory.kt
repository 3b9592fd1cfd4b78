package lifecycle

import androidx.lifecycle.ViewModelProvider

/**
 * A ViewModelProvider.Factory that a Hilt activity hands out as its default factory.
 */
interface ViewModelFactory : ViewModelProvider.Factory
