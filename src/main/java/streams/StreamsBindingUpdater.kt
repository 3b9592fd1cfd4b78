/*
 * A function object that pushes a value into the streams binding, with type choosing the branch.
 * Type 0 casts the value to a counted item for the badge pill. Any other type casts it to the list
 * of subscribed classes, which drives the empty-class view and its message.
 */
package streams

import android.support.v4.media.session.b_2
import android.view.View
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.spartanburgsc.R
import counters.CountedItem
import databinding.FragmentStreamsBinding

class StreamsBindingUpdater(
    private val binding: FragmentStreamsBinding,
    private val streamsFragment: StreamsFragment,
    private val type: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {

        when (type) {

            0 -> {
                val data = value as CountedItem
                binding.badgePill.apply {
                    // The count serves as both the plural selector and the format argument. A
                    // count of 0 hides the pill, while 3 shows it with the plural text for 3.
                    text = streamsFragment.resources.getQuantityString(R.plurals.post_count, data.count, data.count)
                    visibility = if (data.count > 0) View.VISIBLE else View.GONE
                }
            }

            else -> {

                val subscribedClasses = value as List<*>
                binding.llEmptyClass.visibility =
                    if (subscribedClasses.isEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                val studentMessage = streamsFragment.getString(R.string.this_student_has_no_active_classes)
                // Read from the state flow's current value, so it is null until an auth user has
                // been observed.
                val authUser = streamsFragment.viewModel.authUser.value
                val wardsAdded = b_2.E(authUser?.isParent())
                // The student-specific text is used only when wardsAdded is true. Otherwise the
                // general no-active-classes text is shown.
                val noActiveClassesMessage = if (wardsAdded) studentMessage else null
                val defaultMessage = streamsFragment.getString(R.string.no_active_classes)

                binding.textviewNoActiveClasses.text = noActiveClassesMessage ?: defaultMessage

            }

        }
    }

}
