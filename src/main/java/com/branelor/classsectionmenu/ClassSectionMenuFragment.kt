package com.branelor.classsectionmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import app.classmenu.flow.SecondaryMenuComposables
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
 * guardian's ward, the way to change class, settings, and the class's tabs with their badges. A
 * tab is selected in the class selection, which MainActivity follows to the tab's screen; the
 * menu's one-time effects run through ScreenEffectsCoroutine.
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
        // The menu's settings icon (SecondaryMenuComposables) opens the settings.
        view.requireViewById<ComposeView>(R.id.classMenuSettings).apply {
            @Suppress("UNCHECKED_CAST")
            setContent(SecondaryMenuComposables.menuItemComposable as @Composable () -> Unit)
            setOnClickListener { viewModel.send(RoomsMenuEvent.ClickSettings) }
        }
        // Opening the menu reloads the open class.
        viewModel.send(RoomsMenuEvent.LoadRoomsMenu)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                view.requireViewById<TextView>(R.id.classMenuName).text = state.className
                view.requireViewById<TextView>(R.id.classMenuWard).text = state.currentWard
                val sections = view.requireViewById<LinearLayout>(R.id.classMenuSections)
                sections.removeAllViews()
                for (item in state.sectionList) {
                    // Each tab with its unread count, the current one marked.
                    sections.addView(LinearLayout(view.context).apply {
                        addView(TextView(view.context).apply {
                            setText(item.section.title)
                            isSelected = item.section.section == state.currentSection
                            setPadding(0, 24, 0, 24)
                            setOnClickListener { viewModel.send(RoomsMenuEvent.SelectSection(item.section.section)) }
                        })
                        if (item.badgesCount > 0) addView(TextView(view.context).apply { text = item.badgesCount.toString(); setPadding(24, 24, 0, 24) })
                    })
                }
                // The menu is a screen of its own here: closing it leaves it in place.
                @Suppress("UNCHECKED_CAST")
                val effects = ScreenEffectsCoroutine(
                    { findNavController().navigate(R.id.changeClass) }, {}, { findNavController().navigate(R.id.settings) }, viewModel, MenuState(state), null,
                )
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
