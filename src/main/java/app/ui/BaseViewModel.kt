package app.ui

import androidx.lifecycle.ViewModel

/**
 * The base of the screens' view models.
 */
open class BaseViewModel : ViewModel()
