/*
 * A single checked-change listener serves three screens, chosen by kind. Kind 0 handles a school's
 * favourite box, kind 1 handles the SMS notification switch, and any other value handles a filter
 * option box. first and second are cast to the types each branch expects, so a mismatched pair
 * throws ClassCastException when the box changes.
 */
package app.schools.menu

import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.TextView
import app.filters.FilterCategory
import app.filters.FilterOption
import app.filters.state.FilterState
import app.filters.ui.FilterOptionsAdapter
import app.notifications.NotificationChannel
import app.schools.data.DividerItem
import databinding.FragmentAnnouncementsNotificationsBinding
import app.settings.notifications.SmsSwitchCallback
import app.ui.AvatarImageLoader
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.media.settings.ui.SMSNotificationFragment
import com.branelor.spartanburgsc.R

/**
 * Checked-change listener shared by several screens.
 *
 * [kind] selects the behaviour; [first] and [second] carry the values it works on.
 */
class SchoolsMenuCheckListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // School favourite box: when unchecked while favourites exist, restore the school's state
            0 -> {
                // Checking the box makes the school a pending favourite, which Done saves.
                if (isChecked) (first as AllSchoolsHolder).viewModel.favourites.add(second as DividerItem)
                // Unchecking never removes the item from the pending list, and each check appends
                // it again, so checking twice lists it twice for FavouriteSchoolsUpdater.
                if (isChecked) return
                val favoriteSchools = (first as AllSchoolsHolder).viewModel.schoolsFlow.value.filter { it.isFavourite }
                // With no favourite loaded, the box stays unchecked. Otherwise it is reset to the
                // item's stored flag, for example back to checked for a school that is already a
                // favourite.
                if (favoriteSchools.isNotEmpty()) {
                    first.binding.checkBox.isChecked = (second as DividerItem).isFavourite
                }
            }
            // SMS switch: asks for a verified number when opting in, saves the opt-out otherwise
            1 -> {
                // A null opt-in state counts as not opted in.
                val optedIn = (first as AnnouncementsNotificationsFragment).viewModel.smsOptedInState.value ?: false
                val notificationChannel = second as FragmentAnnouncementsNotificationsBinding
                // Checking while not opted in opens the number dialog, and unchecking saves the
                // opt-out. Checking while already opted in does nothing.
                if (!optedIn && isChecked) {
                    first.parentFragmentManager.let { fragmentManager ->
                        val viewModel = first.viewModel
                        val onNumberVerified = SmsSwitchCallback(notificationChannel, 1)
                        val onCancel = SmsSwitchCallback(notificationChannel, 2)
                        // The dialog shares this fragment's view model and is tagged with its
                        // class's simple name.
                        SMSNotificationFragment().apply {
                            this.viewModel = viewModel
                            this.onCancel = onCancel
                            this.onNumberVerified = onNumberVerified
                        }.show(fragmentManager, SMSNotificationFragment::class.simpleName)
                    }
                } else if (!isChecked) {
                    first.announcementChannelsViewModel.value.saveChannelPreference(false, NotificationChannel.SMS, first.viewModel)
                    // The state is read after the save call returns, so the success message
                    // depends on its value at that moment.
                    val smsOptedIn = first.viewModel.smsOptedInState.value ?: false
                    if (smsOptedIn) {
                        AvatarImageLoader.showMessage(notificationChannel.root, R.string.opted_out_success_message)
                    }
                }
            }
            // Filter option: updates the selected values and the summary text
            else -> {
                val opt = (second as FilterOption).option
                val numberIndicatorView = first as FilterState
                // The cast throws unless selectedValues is an ArrayList, and its elements are not
                // checked. The filter state's own list is changed in place.
                @Suppress("UNCHECKED_CAST")
                val list = numberIndicatorView.selectedValues as ArrayList<String>
                // add does not check whether the value is already there, and remove drops only the
                // first match, so repeated toggles can leave duplicates.
                if (isChecked) {
                    list.add(opt)
                } else {
                    list.remove(opt)
                }
                val animation = AnimationUtils.loadAnimation(
                    (numberIndicatorView.adapter as FilterOptionsAdapter).context,
                    android.R.anim.fade_in
                )
                val summaryView = numberIndicatorView.summaryView as TextView
                // For example, selected values Art and Music show "Art, Music"; once the list is
                // empty, the category title shows instead.
                if (list.size > 0) {
                    summaryView.text = TextUtils.join(", ", list)
                } else {
                    summaryView.text = (numberIndicatorView.category as FilterCategory).title
                }
                // The fade-in replays on every change.
                summaryView.startAnimation(animation)
            }
        }
    }
}
