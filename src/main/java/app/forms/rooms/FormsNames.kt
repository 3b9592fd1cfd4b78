package app.forms.rooms

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.branelor.app.SchoolApp
import kotlinx.coroutines.flow.MutableStateFlow

/** Sets the count to [value]. */
internal fun MutableStateFlow<Int>.update(value: Int) {
    this.value = value
}

/** The activity's view model factory, as Hilt's activity base gives it: view models from the app component. */
internal fun ComponentActivity.appViewModelFactory(): ViewModelProvider.Factory = (application as SchoolApp).viewModelFactory(defaultViewModelProviderFactory)
