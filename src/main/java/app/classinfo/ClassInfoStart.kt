package app.classinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import kotlinx.coroutines.launch

/**
 * Sets a live value from the view model's coroutines, which run on the main thread.
 */
internal fun <T> MutableLiveData<T>.i(value: T) {
    this.value = value
}

/**
 * Binds the class info view model to the screen: teachers to the list, the error layout,
 * the progress, the description, the class and ward names and the language flag.
 */
fun ClassInfoFragment.startClassInfoCollectors() {
    val owner = viewLifecycleOwner
    viewModel.teachersState.observe(owner) { ClassInfoCallback(this, 0).invoke(it) }
    viewModel.isLoadingState.observe(owner) { ClassInfoCallback(this, 1).invoke(it) }
    viewModel.isRefreshingState.observe(owner) { ClassInfoCallback(this, 2).invoke(it) }
    viewModel.description.observe(owner) { ClassInfoCallback(this, 3).invoke(it) }
    viewModel.classNameState.observe(owner) { view?.findViewById<android.widget.TextView>(com.branelor.spartanburgsc.R.id.classInfoName)?.text = it }
    owner.lifecycleScope.launch { viewModel.wardName.collect { view?.findViewById<android.widget.TextView>(com.branelor.spartanburgsc.R.id.classInfoWard)?.text = it } }
    owner.lifecycleScope.launch { ClassInfoLifecycleLauncher(this@startClassInfoCollectors).launch() }
}

/** Java's String.concat, as the adapter's missing-view message calls it. */
internal fun String.concat(other: String): String = this + other
