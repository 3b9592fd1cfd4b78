/*
 * Puts a new section subtitle on the toolbar, makes that subtitle clickable and logs a
 * behavior_section_viewed analytics event for the currently selected class.
 */
package app.behavior.ui

import Bl.q_2
import analytics.AnalyticsLogger
import app.forms.details.ViewClickListener
import com.branelor.pbis.behavior.BehaviorFragment
import databinding.FragmentBehaviorBinding
import events.SectionViewedParams

class SectionSubtitleCollector(
    private val binding: FragmentBehaviorBinding,
    private val fragment: BehaviorFragment
) {
    fun emit(subtitle: String) {
        binding.toolbar.subtitle = subtitle
        binding.toolbar.setOnSubtitleClickListener(ViewClickListener(15, fragment))
        val behaviorViewModel = fragment.viewModel
        val classSelectionViewModel = behaviorViewModel.classSelectionViewModel
        // Room and building are read from the selected class at the moment of the call, not cached
        // between calls.
        val roomId = classSelectionViewModel.selectedClass.value.data.roomId
        val buildingId = classSelectionViewModel.selectedClass.value.data.buildingId
        val params = SectionViewedParams(roomId, buildingId)
        val analytics = behaviorViewModel.analytics
        val map = mutableMapOf<String, Any>()
        // room_id is always sent; building_id is added only when it is non-empty, so an empty
        // building leaves the key out of the event entirely.
        map.put("room_id", q_2.v0(roomId, ":"))
        if (buildingId.length > 0) {
            map.put("building_id", q_2.v0(buildingId, ":"))
        }
        val parameters = map.toMap()
        AnalyticsLogger.logEvent(analytics.client, "behavior_section_viewed", parameters)
    }
}
