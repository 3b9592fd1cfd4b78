package com.branelor.classsectionmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.classmenu.flow.ClassSectionMenuViewModel
import app.classmenu.flow.RoomsMenuEvent
import app.classmenu.flow.RoomsMenuState
import app.classmenu.flow.ScreenEffectsCoroutine
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runtime.WritableState

/**
 * The rooms' class-section menu (ClassSectionMenuViewModel's state): the open class's name, the
 * way to change class, and the class's tabs. A tab is selected in the class selection, which
 * MainActivity follows to the tab's screen; the menu's one-time effects run through
 * ScreenEffectsCoroutine.
 */
class ClassSectionMenuFragment : Fragment() {

    val viewModel: ClassSectionMenuViewModel by viewModels {
        (requireActivity().application as SchoolApp).viewModelFactory(defaultViewModelProviderFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_class_section_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.classMenuChangeClass).setOnClickListener { viewModel.send(RoomsMenuEvent.ClickChangeClass) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                view.requireViewById<TextView>(R.id.classMenuName).text = state.className
                val sections = view.requireViewById<LinearLayout>(R.id.classMenuSections)
                sections.removeAllViews()
                for (item in state.sectionList) {
                    sections.addView(TextView(view.context).apply {
                        setText(item.section.title)
                        setPadding(0, 24, 0, 24)
                        setOnClickListener { viewModel.send(RoomsMenuEvent.SelectSection(item.section.section)) }
                    })
                }
                // The menu is a screen of its own here: closing it leaves it in place, and it
                // offers no settings.
                @Suppress("UNCHECKED_CAST")
                val effects = ScreenEffectsCoroutine({ findNavController().navigate(R.id.changeClass) }, {}, {}, viewModel, MenuState(state), null)
                    as suspend CoroutineScope.() -> Unit
                launch(block = effects)
            }
        }
    }

    /** The menu state that ScreenEffectsCoroutine reads. */
    private class MenuState(override var value: RoomsMenuState) : WritableState<RoomsMenuState>, MutableState<RoomsMenuState> {
        override fun component1() = value
        override fun component2(): (RoomsMenuState) -> Unit = { value = it }
    }
}
