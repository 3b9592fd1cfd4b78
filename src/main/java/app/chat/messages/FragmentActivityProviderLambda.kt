package app.chat.messages

import com.branelor.chat.ui.MessagesThreadFragment

class FragmentActivityProviderLambda(
    private val fragment: MessagesThreadFragment,
    private val kind: Int
) : () -> Any {

    // Selects which of the host activity's ViewModel sources to return; any other kind returns the fragment itself.
    override fun invoke(): Any {
        // requireActivity throws IllegalStateException if the fragment is detached. Kinds 0–2
        // scope the ViewModel to the host activity, not the fragment.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
