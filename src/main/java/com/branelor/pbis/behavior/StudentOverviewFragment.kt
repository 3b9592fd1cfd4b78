package com.branelor.pbis.behavior

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.behavior.ui.BehaviorViewModel
import app.notes.ui.DetailItem
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch
import app.students.Reward

/**
 * The behavior overview of a student: the behavior screen's state (BehaviorViewState) with the
 * student, their rewards, first incentives and notes, and whether the texts are translated.
 * Hilt_StudentOverviewFragment gives it its Hilt wiring; the view model is the behavior screen's.
 */
class StudentOverviewFragment : Hilt_StudentOverviewFragment() {

    val viewModel: BehaviorViewModel by viewModels({ requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_student_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fun text(id: Int) = view.requireViewById<TextView>(id)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                text(R.id.tvStudentName).text = state.student?.name.orEmpty()
                text(R.id.tvTranslated).visibility = if (state.translated) View.VISIBLE else View.GONE
                text(R.id.tvRewards).text = section(R.string.behavior_rewards, state.rewardsList.map { (it as Reward).let { r -> "${r.name} (${r.points})" } })
                text(R.id.tvIncentives).text = section(R.string.behavior_incentives, state.incentiveList.map { (it as Ob.c_2).let { i -> "${i.b} (${i.d})" } })
                text(R.id.tvNotes).text = section(R.string.behavior_notes, state.notes.map { (it as DetailItem).body })
            }
        }
    }

    /** A heading over its [lines]; nothing while there are none. */
    private fun section(heading: Int, lines: List<String>) =
        if (lines.isEmpty()) "" else (listOf(getString(heading)) + lines).joinToString("\n")
}
