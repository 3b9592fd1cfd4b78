package app.forms.rooms

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.MutableStateFlow

/** Sets the count to [value]. */
internal fun MutableStateFlow<Int>.update(value: Int) {
    this.value = value
}

/** The activity's view model store. */
internal fun ComponentActivity.k(): ViewModelStore = viewModelStore

/** The activity's default view model creation extras. */
internal fun ComponentActivity.g(): CreationExtras = defaultViewModelCreationExtras

/** The activity's default view model factory. */
internal fun ComponentActivity.f(): ViewModelProvider.Factory = defaultViewModelProviderFactory
