package app.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.branelor.app.SchoolApp

/**
 * Hosts the language screen ([ErrorHandlingScreen]) that the splash asks for when the chat's
 * language differs from the app's. Its view model comes from the app component, as a Hilt
 * fragment's would; closing the screen dismisses the dialog and an error shows as a toast.
 */
class LanguageDialog : DialogFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                ErrorHandlingScreen(
                    { message -> Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show() },
                    { dismiss() },
                    null,
                    null,
                    currentComposer,
                    0,
                )
            }
        }

    companion object {
        const val TAG = "language"
    }
}
