/*
 * Lets the user check options in a bottom sheet backed by a SelectionViewModel. show stores the
 * title, options and initial checks on a new sheet before showing it. On first creation, onCreate
 * passes the options and checks to the view model; the adapter then reads both from it, and a
 * collector redraws the list whenever the checked set changes. Done runs action kind 9, then
 * onConfirm, then closes the sheet.
 */
package com.branelor.selectionbottomdialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.actions.LambdaSwitchAction
import app.crash.TaskDispatcher
import com.branelor.spartanburgsc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * A bottom sheet that lets the user check some of a list of options. Done confirms the checked
 * ones into viewModel.savedSelection, calls [onConfirm] and closes the sheet.
 */
class SelectionBottomSheetDialog : BottomSheetDialogFragment() {

    val viewModel: SelectionViewModel by viewModels()

    lateinit var binding: SelectionListBinding

    lateinit var doneBinding: SelectionDoneBinding

    /** Called after Done, once the selection is saved. */
    var onConfirm: (() -> Unit)? = null

    private var title = ""
    private var options: List<Any> = emptyList()
    private var initialSelection: List<Any> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With saved state, the view model is kept across configuration changes and already holds
        // the user's checks, so start is skipped; for example, initial [A] with B checked before a
        // rotation stays [A, B].
        if (savedInstanceState == null) viewModel.start(options, initialSelection)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.selection_bottom_sheet, container, false)
        // Each lookup is cast straight to its type, so a missing or differently typed view in
        // selection_bottom_sheet throws here.
        binding = SelectionListBinding(
            root,
            root.findViewById<View>(R.id.tvTitle) as TextView,
            root.findViewById<View>(R.id.rvList) as RecyclerView,
        )
        doneBinding = SelectionDoneBinding(
            root.findViewById<View>(R.id.container) as LinearLayout,
            root.findViewById<View>(R.id.btnDone) as Button,
        )
        return root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        val adapter = SelectionAdapter(viewModel)
        binding.rvList.adapter = adapter
        // The list ends above the Done bar once the bar has its height.
        doneBinding.container.post(TaskDispatcher(24, this))
        doneBinding.btnDone.setOnClickListener {
            LambdaSwitchAction(9, this).invoke()
            onConfirm?.invoke()
            dismiss()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A StateFlow hands over its current value first and then only changed ones, so the
            // list redraws once at start and after each toggle; toggling B on [A] gives [A, B],
            // then toggling A gives [B].
            viewModel.selectionState.flow.collect { adapter.notifyDataSetChanged() }
        }
    }

    companion object {
        const val TAG = "SelectionBottomSheetDialog"

        /** Shows [items] under [title], with [selection] checked; returns the sheet. */
        fun show(fm: FragmentManager, title: String, items: Array<out Any>, selection: Array<out Any>): SelectionBottomSheetDialog =
            SelectionBottomSheetDialog().also {
                it.title = title
                it.options = items.toList()
                it.initialSelection = selection.toList()
                // The fields are set before show because the transaction it commits runs later,
                // when onCreate reads them.
                it.show(fm, TAG)
            }
    }
}
